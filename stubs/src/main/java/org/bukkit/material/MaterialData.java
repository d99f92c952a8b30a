// Stand-in for the Bukkit API (the real one comes with the server): the data byte of an item or block.
package org.bukkit.material;

public class MaterialData {

    private final byte data;

    public MaterialData(int type, byte data) {
        this.data = data;
    }

    public byte getData() {
        return data;
    }
}
