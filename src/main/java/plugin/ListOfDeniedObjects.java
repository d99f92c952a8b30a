/*
 * Holds one named list of denied item and block entries, plus a switch per action, and answers
 * whether an action on a given block or item falls under it. Entries match by numeric id or by
 * Material, and a data or durability of -1 means any value. Equal entries are stored once. A check
 * needs a non-empty list and the switch for the action name turned on. Only then are the entries
 * scanned, and the block is used instead of the item when both are given.
 */
package plugin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

public class ListOfDeniedObjects {
    public final String name;
    /**
     * Entries keep insertion order; add skips any entry already present by Element equality, so
     * each distinct entry appears once.
     */
    private List<Element> scroll = new ArrayList<>();
    /*
     flags
     *   */
    public boolean place,
            broke,
            craft,
            invContent,
            invDelete,
            pickup,
            drop,
            intLItem, intRItem, intLBlock, intRBlock, intLEntity, intREntity,
            burn,
            explode,
            pistonPush, pistonDrag,
            info;

    /**
     * Every action switch starts off, so a new list matches nothing until switches are set; only
     * info starts on.
     */
    public ListOfDeniedObjects(String name) {
        this.name = name;
        place = false;
        broke = false;
        craft = false;
        invContent = false;
        invDelete = false;
        pickup = false;
        drop = false;
        intLItem = intRItem = intLBlock = intRBlock = intLEntity = intREntity = false;
        burn = false;
        explode = false;
        pistonPush = pistonDrag = false;
        info = true;
    }

    /**
     * An entry matches by numeric id when material is null, otherwise by Material; data and
     * durability of -1 act as wildcards. Example: new Element(35, (byte) 14) matches id 35 with
     * data 14 at any durability, while new Element(35) matches id 35 with any data.
     */
    public static class Element {

        public final int id;
        public final byte data;
        public final short durability;
        public final Material material;
        /**
         * Set once in the full constructor from whether material is non-null; it chooses which key
         * the isThis methods compare.
         */
        public final boolean materialFlag;

        @Override
        public boolean equals(Object obj) {
            if (obj == null) {
                return false;
            }
            if (getClass() != obj.getClass()) {
                return false;
            }
            final Element other = (Element) obj;
            if (this.id != other.id) {
                return false;
            }
            if (this.material != other.material) {
                return false;
            }
            if (this.data != other.data) {
                return false;
            }
            if (this.durability != other.durability) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int hash = 3;
            hash = 89 * hash + this.id;
            hash = 89 * hash + (this.material != null ? this.material.hashCode() : 0);
            hash = 89 * hash + (int) this.data;
            hash = 89 * hash + (int) this.durability;
            return hash;
        }

        /**
         * Id-only entry: data and durability become -1, so every variant of that id matches.
         */
        public Element(int id) {
            this(id, (byte) -1, (short) -1, null);
        }

        public Element(int id, byte data) {
            this(id, data, (short) -1, null);
        }

        public Element(int id, short durability) {
            this(id, (byte) -1, durability, null);
        }

        public Element(int id, byte data, short durability) {
            this(id, data, durability, null);
        }

        public Element(Material material) {
            this(-1, (byte) -1, (short) -1, material);
        }

        public Element(Material material, byte data) {
            this(-1, data, (short) -1, material);
        }

        public Element(Material material, short durability) {
            this(-1, (byte) -1, durability, material);
        }

        public Element(Material material, byte data, short durability) {
            this(-1, data, durability, material);
        }

        /**
         * Each shorter constructor ends here; id-based ones pass a null material, and
         * Material-based ones pass id -1.
         */
        public Element(int id, byte data, short durability, Material material) {
            this.id = id;
            this.data = data;
            this.durability = durability;
            this.material = material;
            materialFlag = (this.material != null);
        }

        /**
         * Compares the stack's Material or numeric type id, depending on materialFlag, then its
         * MaterialData byte and durability, skipping each of those two when the entry holds -1.
         */
        public boolean isThis(ItemStack item) {
            if (materialFlag) {
                return item.getType() == material && (data == -1 || item.getData().getData() == data) && (durability == -1 || item.getDurability() == durability);
            } else {
                return item.getTypeId() == id && (data == -1 || item.getData().getData() == data) && (durability == -1 || item.getDurability() == durability);
            }
        }

        /**
         * Blocks are compared only by type and data; the entry's durability plays no part here.
         */
        public boolean isThis(Block block) {
            if (materialFlag) {
                return block.getType() == material && (data == -1 || block.getData() == data);
            } else {
                return block.getTypeId() == id && (data == -1 || block.getData() == data);
            }
        }
    }

    /**
     * The contains check is a linear equals scan, so the cost of adding grows with list size.
     */
    public void add(Element e) {
        if (!scroll.contains(e)) {
            scroll.add(e);
        }
    }

    /**
     * True only when the list is non-empty, the switch for type is on and some entry matches. A
     * non-null block is checked alone and the item is ignored; when both are null the result is
     * false.
     */
    public boolean isEffected(String type, Block block, ItemStack item) {
        if (scroll.isEmpty()) {
            return false;
        }
        if (!isEffect(type)) {
            return false;
        }
        if (block != null) {
            for (Element e : scroll) {
                if (e.isThis(block)) {
                    return true;
                }
            }
            return false;
        } else if (item != null) {
            for (Element e : scroll) {
                if (e.isThis(item)) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * Maps an action name to its switch, with "break" reading broke. Most names match ignoring
     * case, but intLEntity, intREntity, pistonPush and pistonDrag must match case exactly. No name
     * reads info, and unknown names give false.
     */
    private boolean isEffect(String type) {
        if (type.equalsIgnoreCase("place")) {
            return place;
        } else if (type.equalsIgnoreCase("craft")) {
            return craft;
        } else if (type.equalsIgnoreCase("invContent")) {
            return invContent;
        } else if (type.equalsIgnoreCase("invDelete")) {
            return invDelete;
        } else if (type.equalsIgnoreCase("pickup")) {
            return pickup;
        } else if (type.equalsIgnoreCase("drop")) {
            return drop;
        } else if (type.equalsIgnoreCase("intLItem")) {
            return intLItem;
        } else if (type.equalsIgnoreCase("intRItem")) {
            return intRItem;
        } else if (type.equalsIgnoreCase("intLBlock")) {
            return intLBlock;
        } else if (type.equalsIgnoreCase("intRBlock")) {
            return intRBlock;
        } else if (type.equals("intLEntity")) {
            return intLEntity;
        } else if (type.equals("intREntity")) {
            return intREntity;
        } else if (type.equalsIgnoreCase("explode")) {
            return explode;
        } else if (type.equalsIgnoreCase("break")) {
            return broke;
        } else if (type.equalsIgnoreCase("burn")) {
            return burn;
        } else if (type.equals("pistonPush")) {
            return pistonPush;
        } else if (type.equals("pistonDrag")) {
            return pistonDrag;
        } else {
            return false;
        }
    }
}
