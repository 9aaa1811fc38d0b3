// Stand-in for Minecraft 1.12.1 (not the real class): 36 main slots, 4 armour slots, 1 off-hand slot.
package net.minecraft.entity.player;

import java.util.Arrays;

import net.minecraft.item.ItemStack;

public class InventoryPlayer {

    private final ItemStack[] slots = new ItemStack[41];
    /** The selected hotbar slot, 0..8. */
    public int field_70461_c;

    public InventoryPlayer() {
        Arrays.fill(slots, ItemStack.field_190927_a);
    }

    /** getSizeInventory */
    public int func_70302_i_() {
        return slots.length;
    }

    /** getStackInSlot */
    public ItemStack func_70301_a(int index) {
        return index >= 0 && index < slots.length ? slots[index] : ItemStack.field_190927_a;
    }

    /** setInventorySlotContents */
    public void func_70299_a(int index, ItemStack stack) {
        slots[index] = stack;
    }

    /** getCurrentItem */
    public ItemStack func_70448_g() {
        return slots[field_70461_c];
    }

    /** addItemStackToInventory: onto a stack of the same item, else into the first empty main slot */
    public boolean func_70441_a(ItemStack stack) {
        for (int i = 0; i < 36; i++) {
            if (!slots[i].func_190926_b() && slots[i].func_77973_b() == stack.func_77973_b() && slots[i].func_190916_E() < 64) {
                // Adds all, even past 64, where the game stops at the item's stack limit.
                slots[i].func_190917_f(stack.func_190916_E());
                return true;
            }
        }
        for (int i = 0; i < 36; i++) {
            if (slots[i].func_190926_b()) {
                slots[i] = stack;
                return true;
            }
        }
        return false;
    }
}
