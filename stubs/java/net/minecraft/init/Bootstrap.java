// Stand-in for Minecraft 1.12.1 (not the real class): registers the vanilla blocks of 1.12 with their ids.
package net.minecraft.init;

import net.minecraft.block.*;
import net.minecraft.block.material.Material;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.util.ResourceLocation;

/**
 * Builds the vanilla blocks from the VANILLA table once per run: each line is split on spaces, its
 * kind letter picks a block class, its optional tokens set the valid metas, opacity, light,
 * full-cube flag and creative tab, and the block is registered under its numeric id and lowercase
 * name. Unlike the game's register, it fills only the block registry; items, dispenser behaviours
 * and the other registries are left alone.
 */
public class Bootstrap {

    private static boolean alreadyRegistered;

    /**
     * One line per block: id, name, kind, then optional tokens: a hex mask of the valid metas (default 0001), "n" not a
     * full cube (light passes), "g" a full cube light passes, "oN" light opacity, "lN" light value, "B" building blocks.
     * Kinds: . Block, C Container, H Horizontal, s Slab, n DoubleStoneSlabNew, S Stairs, P RotatedPillar, d Door,
     * 2 DoublePlant, e EndPortalFrame, u HugeMushroom, L Ladder, l Lever, p Portal, q Quartz, r RailBase, t Torch,
     * T TrapDoor, w TripWireHook, v Vine, a Anvil, o Observer, E EndRod, b Button, i PistonBase, x PistonExtension,
     * g StandingSign, B BrewingStand, y DaylightDetector, z Structure, k ShulkerBox, K Pumpkin, N BannerStanding,
     * W BannerHanging.
     */
    private static final String[] VANILLA = {
        "0 air . n", "1 stone . 007f B", "2 grass . B", "3 dirt . 0007 B", "4 cobblestone . B", "5 planks . 003f B",
        "6 sapling . 3f3f n", "7 bedrock . B", "8 flowing_water . ffff n o3", "9 water . ffff n o3",
        "10 flowing_lava . ffff n l15", "11 lava . ffff n l15", "12 sand . 0003 B", "13 gravel . B", "14 gold_ore . B",
        "15 iron_ore . B", "16 coal_ore . B", "17 log P ffff B", "18 leaves . ffff g o1", "19 sponge . 0003 B",
        "20 glass . g B", "21 lapis_ore . B", "22 lapis_block . B", "23 dispenser C 3f3f", "24 sandstone . 0007 B",
        "25 noteblock C", "26 bed H ffff n", "27 golden_rail r 3f3f n", "28 detector_rail r 3f3f n",
        "29 sticky_piston i 3f3f", "30 web . n o1", "31 tallgrass . 0007 n", "32 deadbush . n", "33 piston i 3f3f",
        "34 piston_head x 3f3f n", "35 wool . ffff B", "36 piston_extension C 3f3f n", "37 yellow_flower . n",
        "38 red_flower . 01ff n", "39 brown_mushroom . n l1", "40 red_mushroom . n", "41 gold_block . B",
        "42 iron_block . B", "43 double_stone_slab s ffff B", "44 stone_slab s ffff n o255 B", "45 brick_block . B",
        "46 tnt . 0003", "47 bookshelf . B", "48 mossy_cobblestone . B", "49 obsidian . B", "50 torch t 003e n l14",
        "51 fire . ffff n l15", "52 mob_spawner C g", "53 oak_stairs S 00ff n o255 B", "54 chest C 003c n",
        "55 redstone_wire . ffff n", "56 diamond_ore . B", "57 diamond_block . B", "58 crafting_table .",
        "59 wheat . 00ff n", "60 farmland . 00ff n o255", "61 furnace C 003c", "62 lit_furnace C 003c l13",
        "63 standing_sign g ffff n", "64 wooden_door d 0fff n", "65 ladder L 003c n", "66 rail r 03ff n",
        "67 stone_stairs S 00ff n o255 B", "68 wall_sign C 003c n", "69 lever l ffff n", "70 stone_pressure_plate . 0003 n",
        "71 iron_door d 0fff n", "72 wooden_pressure_plate . 0003 n", "73 redstone_ore . B", "74 lit_redstone_ore . l9",
        "75 unlit_redstone_torch t 003e n", "76 redstone_torch t 003e n l7", "77 stone_button b 3f3f n",
        "78 snow_layer . 00ff n", "79 ice . g o3 B", "80 snow . B", "81 cactus . ffff n", "82 clay . B",
        "83 reeds . ffff n", "84 jukebox C 0003", "85 fence . n", "86 pumpkin K 000f B", "87 netherrack . B",
        "88 soul_sand . B", "89 glowstone . l15 B", "90 portal p 0006 n l11", "91 lit_pumpkin K 000f l15 B",
        "92 cake . 007f n", "93 unpowered_repeater H ffff n", "94 powered_repeater H ffff n l9",
        "95 stained_glass . ffff g B", "96 trapdoor T ffff n", "97 monster_egg . 003f", "98 stonebrick . 000f B",
        "99 brown_mushroom_block u c7ff", "100 red_mushroom_block u c7ff", "101 iron_bars . n", "102 glass_pane . n",
        "103 melon_block . B", "104 pumpkin_stem . 00ff n", "105 melon_stem . 00ff n", "106 vine v ffff n",
        "107 fence_gate H ffff n", "108 brick_stairs S 00ff n o255 B", "109 stone_brick_stairs S 00ff n o255 B",
        "110 mycelium . B", "111 waterlily . n", "112 nether_brick . B", "113 nether_brick_fence . n",
        "114 nether_brick_stairs S 00ff n o255 B", "115 nether_wart . 000f n", "116 enchanting_table C n",
        "117 brewing_stand B 00ff n l1", "118 cauldron . 000f n", "119 end_portal C n l15",
        "120 end_portal_frame e 00ff n l1", "121 end_stone . B", "122 dragon_egg . n l1", "123 redstone_lamp .",
        "124 lit_redstone_lamp . l15", "125 double_wooden_slab s 003f B", "126 wooden_slab s 3f3f n o255 B",
        "127 cocoa H 0fff n", "128 sandstone_stairs S 00ff n o255 B", "129 emerald_ore . B", "130 ender_chest C 003c n l7",
        "131 tripwire_hook w ffff n", "132 tripwire . ffff n", "133 emerald_block . B", "134 spruce_stairs S 00ff n o255 B",
        "135 birch_stairs S 00ff n o255 B", "136 jungle_stairs S 00ff n o255 B", "137 command_block C 3f3f",
        "138 beacon C n l15", "139 cobblestone_wall . 0003 n", "140 flower_pot C ffff n", "141 carrots . 00ff n",
        "142 potatoes . 00ff n", "143 wooden_button b 3f3f n", "144 skull C 3f3f n", "145 anvil a 0fff n",
        "146 trapped_chest C 003c n", "147 light_weighted_pressure_plate . ffff n",
        "148 heavy_weighted_pressure_plate . ffff n", "149 unpowered_comparator H ffff n",
        "150 powered_comparator H ffff n l9", "151 daylight_detector y ffff n", "152 redstone_block .",
        "153 quartz_ore . B", "154 hopper C 3d3d n", "155 quartz_block q 001f B", "156 quartz_stairs S 00ff n o255 B",
        "157 activator_rail r 3f3f n", "158 dropper C 3f3f", "159 stained_hardened_clay . ffff B",
        "160 stained_glass_pane . ffff n", "161 leaves2 . 3333 g o1", "162 log2 P 3333 B", "163 acacia_stairs S 00ff n o255 B",
        "164 dark_oak_stairs S 00ff n o255 B", "165 slime . g", "166 barrier . g", "167 iron_trapdoor T ffff n",
        "168 prismarine . 0007 B", "169 sea_lantern . l15 B", "170 hay_block P 0111 B", "171 carpet . ffff n",
        "172 hardened_clay . B", "173 coal_block . B", "174 packed_ice . B", "175 double_plant 2 0f3f n",
        "176 standing_banner N ffff n", "177 wall_banner W 003c n", "178 daylight_detector_inverted y ffff n",
        "179 red_sandstone . 0007 B", "180 red_sandstone_stairs S 00ff n o255 B", "181 double_stone_slab2 n 0101 B",
        "182 stone_slab2 s 0101 n o255 B", "183 spruce_fence_gate H ffff n", "184 birch_fence_gate H ffff n",
        "185 jungle_fence_gate H ffff n", "186 dark_oak_fence_gate H ffff n", "187 acacia_fence_gate H ffff n",
        "188 spruce_fence . n", "189 birch_fence . n", "190 jungle_fence . n", "191 dark_oak_fence . n",
        "192 acacia_fence . n", "193 spruce_door d 0fff n", "194 birch_door d 0fff n", "195 jungle_door d 0fff n",
        "196 acacia_door d 0fff n", "197 dark_oak_door d 0fff n", "198 end_rod E 003f n l14", "199 chorus_plant . n",
        "200 chorus_flower . 003f n", "201 purpur_block . B", "202 purpur_pillar P 0111 B",
        "203 purpur_stairs S 00ff n o255 B", "204 purpur_double_slab s B", "205 purpur_slab s 0101 n o255 B",
        "206 end_bricks . B", "207 beetroots . 000f n", "208 grass_path . n o255", "209 end_gateway C n l15",
        "210 repeating_command_block C 3f3f", "211 chain_command_block C 3f3f", "212 frosted_ice . 000f g o3",
        "213 magma . l3 B", "214 nether_wart_block . B", "215 red_nether_brick . B", "216 bone_block P 0111 B",
        "217 structure_void . n", "218 observer o 3f3f", "219 white_shulker_box k 003f n",
        "220 orange_shulker_box k 003f n", "221 magenta_shulker_box k 003f n", "222 light_blue_shulker_box k 003f n",
        "223 yellow_shulker_box k 003f n", "224 lime_shulker_box k 003f n", "225 pink_shulker_box k 003f n",
        "226 gray_shulker_box k 003f n", "227 silver_shulker_box k 003f n", "228 cyan_shulker_box k 003f n",
        "229 purple_shulker_box k 003f n", "230 blue_shulker_box k 003f n", "231 brown_shulker_box k 003f n",
        "232 green_shulker_box k 003f n", "233 red_shulker_box k 003f n", "234 black_shulker_box k 003f n",
        "235 white_glazed_terracotta H 000f", "236 orange_glazed_terracotta H 000f",
        "237 magenta_glazed_terracotta H 000f", "238 light_blue_glazed_terracotta H 000f",
        "239 yellow_glazed_terracotta H 000f", "240 lime_glazed_terracotta H 000f", "241 pink_glazed_terracotta H 000f",
        "242 gray_glazed_terracotta H 000f", "243 silver_glazed_terracotta H 000f", "244 cyan_glazed_terracotta H 000f",
        "245 purple_glazed_terracotta H 000f", "246 blue_glazed_terracotta H 000f", "247 brown_glazed_terracotta H 000f",
        "248 green_glazed_terracotta H 000f", "249 red_glazed_terracotta H 000f", "250 black_glazed_terracotta H 000f",
        "251 concrete . ffff B", "252 concrete_powder . ffff B", "255 structure_block z 000f"
    };

    /** register */
    public static synchronized void func_151354_b() {
        if (alreadyRegistered) {
            return;
        }
        alreadyRegistered = true;
        for (String line : VANILLA) {
            String[] t = line.split(" ");
            // Every block but id 0 gets the one material field_151576_e here, whereas the game
            // gives each block a material of its own, such as wood, glass or water.
            Block block = create(t[2].charAt(0), t[0].equals("0") ? Material.field_151579_a : Material.field_151576_e);
            int metas = 1;
            int opacity = -1;
            int light = 0;
            boolean full = true;
            boolean seeThrough = false;
            for (int i = 3; i < t.length; i++) {
                String s = t[i];
                if (s.length() == 4 && s.matches("[0-9a-f]{4}")) metas = Integer.parseInt(s, 16);
                else if (s.equals("n")) full = false;
                else if (s.equals("g")) seeThrough = true;
                else if (s.charAt(0) == 'o') opacity = Integer.parseInt(s.substring(1));
                else if (s.charAt(0) == 'l') light = Integer.parseInt(s.substring(1));
                else if (s.equals("B")) block.func_149647_a(CreativeTabs.field_78030_b);
            }
            if (opacity < 0) opacity = full && !seeThrough ? 255 : 0;
            block.setProperties(metas, opacity, light, full);
            block.func_149663_c(t[1]);
            block.setRegistryName(new ResourceLocation(t[1]));
            Block.field_149771_c.func_177776_a(Integer.parseInt(t[0]), block.getRegistryName(), block);
        }
    }

    /**
     * Many blocks that have their own classes in the game, such as chest, furnace or wall_sign,
     * become a plain BlockContainer or Block here; in the game BlockContainer is abstract and is
     * never created directly.
     */
    private static Block create(char kind, Material m) {
        switch (kind) {
            case 'C': return new BlockContainer(m);
            case 'H': return new BlockHorizontal(m);
            case 's': return new BlockSlab(m);
            case 'n': return new BlockDoubleStoneSlabNew(m);
            case 'S': return new BlockStairs(m);
            case 'P': return new BlockRotatedPillar(m);
            case 'd': return new BlockDoor(m);
            case '2': return new BlockDoublePlant(m);
            case 'e': return new BlockEndPortalFrame(m);
            case 'u': return new BlockHugeMushroom(m);
            case 'L': return new BlockLadder(m);
            case 'l': return new BlockLever(m);
            case 'p': return new BlockPortal(m);
            case 'q': return new BlockQuartz(m);
            case 'r': return new BlockRailBase(m);
            case 't': return new BlockTorch(m);
            case 'T': return new BlockTrapDoor(m);
            case 'w': return new BlockTripWireHook(m);
            case 'v': return new BlockVine(m);
            case 'a': return new BlockAnvil(m);
            case 'o': return new BlockObserver(m);
            case 'E': return new BlockEndRod(m);
            case 'b': return new BlockButton(m);
            case 'i': return new BlockPistonBase(m);
            case 'x': return new BlockPistonExtension(m);
            case 'g': return new BlockStandingSign(m);
            case 'B': return new BlockBrewingStand(m);
            case 'y': return new BlockDaylightDetector(m);
            case 'z': return new BlockStructure(m);
            case 'k': return new BlockShulkerBox(m);
            case 'K': return new BlockPumpkin(m);
            case 'N': return new BlockBanner.BlockBannerStanding(m);
            case 'W': return new BlockBanner.BlockBannerHanging(m);
            default: return new Block(m);
        }
    }
}
