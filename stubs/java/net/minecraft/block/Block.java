// Stand-in for Minecraft 1.12.1 (not the real class): only what the mod calls, with plain data behind it.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Bootstrap;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.registry.RegistryNamespaced;
import net.minecraft.world.Explosion;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.registries.IForgeRegistryEntry;

/**
 * Imitates the game's Block with plain fields: a shared block registry, setters that return the
 * block for chaining, and one state object per meta, made on first request and then reused.
 */
public class Block extends IForgeRegistryEntry.Impl<Block> {

    /** Block ids and names; Bootstrap fills it with the vanilla blocks, Forge adds the mods' blocks. */
    public static final RegistryNamespaced<ResourceLocation, Block> field_149771_c = new RegistryNamespaced<>();

    static {
        // Loading this class also runs Bootstrap in this stub; the game's Block class does not
        // start Bootstrap from its static initializer.
        Bootstrap.func_151354_b();
    }

    protected final Material field_149764_J;
    private CreativeTabs displayOnCreativeTab;
    private String unlocalizedName;
    /** Metas 0..15 this block has a state for, one bit each; a block with only meta 0 ignores the meta it is given. */
    private int validMetas = 1;
    private int lightOpacity = 255;
    private int lightValue;
    private boolean fullBlock = true;
    private final IBlockState[] states = new IBlockState[16];

    public Block(Material material) {
        this.field_149764_J = material;
    }

    /** Stand-in setup used by Bootstrap: valid metas, light opacity and value, full cube. */
    public Block setProperties(int validMetas, int lightOpacity, int lightValue, boolean fullBlock) {
        this.validMetas = validMetas;
        this.lightOpacity = lightOpacity;
        this.lightValue = lightValue;
        this.fullBlock = fullBlock;
        return this;
    }

    public static Block func_149729_e(int id) {
        Block block = field_149771_c.func_148754_a(id);
        return block == null ? Blocks.field_150350_a : block;
    }

    public static int func_149682_b(Block block) {
        return field_149771_c.func_148757_b(block);
    }

    public IBlockState func_176223_P() {
        // The default state here is the lowest meta set in validMetas, so 0b1100 gives meta 2. In
        // the game, each block sets its own default state instead.
        return state(Integer.numberOfTrailingZeros(validMetas));
    }

    public IBlockState func_176203_a(int meta) {
        if (validMetas == 1) {
            return func_176223_P();
        }
        if (meta < 0 || meta > 15 || (validMetas >> meta & 1) == 0) {
            throw new IllegalArgumentException("Cannot set " + this + " to meta " + meta);
        }
        return state(meta);
    }

    public int func_176201_c(IBlockState state) {
        return ((State) state).meta;
    }

    private synchronized IBlockState state(int meta) {
        if (states[meta] == null) {
            states[meta] = new State(this, meta);
        }
        return states[meta];
    }

    public Block func_149647_a(CreativeTabs tab) {
        this.displayOnCreativeTab = tab;
        return this;
    }

    public CreativeTabs func_149708_J() {
        return displayOnCreativeTab;
    }

    public Block func_149663_c(String name) {
        this.unlocalizedName = name;
        return this;
    }

    public String func_149739_a() {
        return "tile." + unlocalizedName;
    }

    /** No language files here: the registry name in words, e.g. "oak_stairs" gives "Oak Stairs". */
    public String func_149732_F() {
        ResourceLocation name = getRegistryName();
        if (name == null) {
            return func_149739_a() + ".name";
        }
        StringBuilder sb = new StringBuilder();
        for (String word : name.func_110623_a().split("_")) {
            if (word.isEmpty()) continue;
            if (sb.length() > 0) sb.append(' ');
            sb.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return sb.toString();
    }

    public boolean func_149686_d(IBlockState state) {
        return fullBlock;
    }

    public int getLightOpacity(IBlockState state, IBlockAccess world, BlockPos pos) {
        return lightOpacity;
    }

    public int getLightValue(IBlockState state, IBlockAccess world, BlockPos pos) {
        return lightValue;
    }

    /** onBlockDestroyedByExplosion */
    public void func_180652_a(World world, BlockPos pos, Explosion explosion) {
    }

    /** onBlockDestroyedByPlayer */
    public void func_176206_d(World world, BlockPos pos, IBlockState state) {
    }

    /** onBlockActivated */
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        return false;
    }

    /** onBlockPlacedBy */
    public void func_180633_a(World world, BlockPos pos, IBlockState state, EntityLivingBase placer, ItemStack stack) {
    }

    @Override
    public String toString() {
        return "Block{" + field_149771_c.func_177774_c(this) + "}";
    }

    /** One state per (block, meta), so states compare by identity as in the game. */
    private static final class State implements IBlockState {
        private final Block block;
        private final int meta;

        State(Block block, int meta) {
            this.block = block;
            this.meta = meta;
        }

        @Override
        public Block func_177230_c() {
            return block;
        }

        @Override
        public String toString() {
            return block.getRegistryName() + "[" + meta + "]";
        }
    }
}
