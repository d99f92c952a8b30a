// Stand-in for the Bukkit API (the real one comes with the server): a crafting recipe.
package org.bukkit.inventory;

public class Recipe {

    private final ItemStack result;

    public Recipe(ItemStack result) {
        this.result = result;
    }

    public ItemStack getResult() {
        return result;
    }
}
