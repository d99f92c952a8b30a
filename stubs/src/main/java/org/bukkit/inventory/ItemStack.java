// Stand-in for the Bukkit API (the real one comes with the server): a stack of items.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.material.MaterialData;

public class ItemStack {

    private final int type;
    /**
     * Only toString reads this; unlike Bukkit's ItemStack, this stub has no getAmount and no
     * setters.
     */
    private final int amount;
    private final short durability;
    private final byte data;

    public ItemStack(Material type) {
        this(type.getId(), 1, (short) 0, (byte) 0);
    }

    public ItemStack(int type, int amount, short damage, Byte data) {
        this.type = type;
        this.amount = amount;
        this.durability = damage;
        this.data = data == null ? 0 : data;
    }

    public Material getType() {
        return Material.getMaterial(type);
    }

    public int getTypeId() {
        return type;
    }

    public short getDurability() {
        return durability;
    }

    public MaterialData getData() {
        return new MaterialData(type, data);
    }

    @Override
    public String toString() {
        return "ItemStack{" + type + ":" + data + " x " + amount + ", durability " + durability + "}";
    }
}
