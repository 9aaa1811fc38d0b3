// Stand-in for Minecraft 1.12.1 (not the real class): only what the mod calls.
package net.minecraft.item;

import net.minecraft.init.Items;

public final class ItemStack {

    public static final ItemStack field_190927_a = new ItemStack((Item) null); // EMPTY

    private final Item item;
    private int stackSize;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int amount) {
        this.item = item;
        this.stackSize = item == null ? 0 : amount;
    }

    /** isEmpty */
    public boolean func_190926_b() {
        return item == null || item == Items.field_190931_a || stackSize <= 0;
    }

    /** getItem: the air item for an empty stack */
    public Item func_77973_b() {
        return func_190926_b() ? Items.field_190931_a : item;
    }

    /** getCount */
    public int func_190916_E() {
        return func_190926_b() ? 0 : stackSize;
    }

    /** grow */
    public void func_190917_f(int amount) {
        stackSize += amount;
    }

    @Override
    public String toString() {
        // Registry name here, where the game prints the unlocalized name and damage.
        return func_190916_E() + "x" + func_77973_b().getRegistryName();
    }
}
