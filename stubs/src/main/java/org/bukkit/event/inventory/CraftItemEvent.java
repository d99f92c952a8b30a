// Stand-in for the Bukkit API (the real one comes with the server): a player takes the result of a recipe.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;

public class CraftItemEvent extends InventoryClickEvent {

    private final Recipe recipe;

    public CraftItemEvent(Recipe recipe, HumanEntity who, ItemStack cursor) {
        super(who, recipe.getResult(), cursor);
        this.recipe = recipe;
    }

    public Recipe getRecipe() {
        return recipe;
    }
}
