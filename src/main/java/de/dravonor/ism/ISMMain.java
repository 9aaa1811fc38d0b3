/*
 * Declares the client-only mod. Its blocks, tools and creative tab are static constants, so they
 * exist as soon as the class loads, before any lifecycle event reaches this instance.
 * Pre-initialization loads language data and stores, which may open the main window when settings
 * ask for it, and registers the player event handler. Initialization then binds inventory models.
 * Registry entries are named by RegistryHandler through initBlock and initItem, using the name
 * arrays kept here.
 */
package de.dravonor.ism;

import app.base.BaseItem;
import app.base.ModInitializer;
import app.base.PlayerEventHandler;
import app.build.BlockPalette;
import app.selection.SelectionTool;
import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.ItemModelMesher;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.Mod.EventHandler;
import net.minecraftforge.fml.common.Mod.Instance;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.relauncher.Side;

@Mod(modid = ISMMain.MOD_ID,
      name = ISMMain.MOD_NAME,
      version = ISMMain.VERSION_FULL,
      acceptedMinecraftVersions = ISMMain.ACCEPTED_MC_VERSION,
      clientSideOnly = true)
public class ISMMain {

   public static final String MOD_ID = "ism";
   public static final String MOD_NAME = "Instant Structures Mod (ISM)";
   public static final String MC_VERSION = "1.12.1";
   public static final String ACCEPTED_MC_VERSION = MC_VERSION;
   public static final String VERSION = "2.5";
   /**
    * Joins the mod version and the game version, giving "2.5 MC-1.12.1".
    */
   public static final String VERSION_FULL = VERSION + " MC-" + MC_VERSION;

   public static final Block AREA_BLOCK = new BaseItem();
   public static final SelectionTool RED_BLOCK = new SelectionTool(true);
   public static final SelectionTool GREEN_BLOCK = new SelectionTool(false);
   public static final Block TEMP_BLOCK = new BaseItem();

   public static final Item EXPLORER_ITEM = new ExplorerTool();
   private static final Item BOUNDING_BOX_ITEM = new BoundingBoxTool();
   private static final Item PLACE_ITEM = new PlaceTool();
   private static final Item REPOS_ITEM = new ReposTool();
   private static final Item REMOVE_ITEM = new RemoveTool();
   private static final Item SHAPE_ITEM = new ShapeTool();
   private static final CreativeTabs CREATIVE_TAB = new ISMCreativeTab(MOD_ID);

   /**
    * Paired by index with BLOCK_NAMES, so reordering either array gives a block another name and
    * registry id.
    */
   static final Block[] BLOCKS = {
         AREA_BLOCK, GREEN_BLOCK, RED_BLOCK, TEMP_BLOCK
   };
   /**
    * Paired by index with ITEM_NAMES. Every loop runs to ITEMS.length, so the names pair by
    * position, starting with the explorer and "explorer".
    */
   static final Item[] ITEMS = {
         EXPLORER_ITEM, BOUNDING_BOX_ITEM, PLACE_ITEM, REPOS_ITEM, REMOVE_ITEM, SHAPE_ITEM
   };
   static final String[] BLOCK_NAMES = {"area", "green", "red", "temp"};
   static final String[] ITEM_NAMES = {"explorer", "bounding_box", "place", "repos", "remove", "shape", "test"};

   @Instance(MOD_ID)
   public static ISMMain sInstance;

   @EventHandler
   public void preInit(FMLPreInitializationEvent event) {
      // Runs before LangLoader.init, which loads the text tables, favorites, stores and genres and
      // may open the main window on start.
      ModInitializer.setRunning(true);
      LangLoader.init(null);
      BlockPalette.load();
      FMLCommonHandler.instance().bus().register(new PlayerEventHandler());
      // Only the two selection blocks get the tab here; items get it in initItem.
      GREEN_BLOCK.func_149647_a(CREATIVE_TAB);
      RED_BLOCK.func_149647_a(CREATIVE_TAB);
   }

   @EventHandler
   public void init(FMLInitializationEvent event) {
      // Model binding uses the client renderer, so it is skipped on any other side.
      if (event.getSide() == Side.CLIENT) {
         ItemModelMesher mesher = Minecraft.func_71410_x().func_175599_af().func_175037_a();
         for(int i = 0; i < ITEMS.length; ++i) {
            registerModel(mesher, ITEMS[i], ITEM_NAMES[i], "item_");
         }
         for(int i = 0; i < BLOCKS.length; ++i) {
            // Blocks are bound through their item form, under the "block_" prefix that initBlock
            // also uses.
            registerModel(mesher, Item.func_150898_a(BLOCKS[i]), BLOCK_NAMES[i], "block_");
         }
      }
   }

   @EventHandler
   public void postInit(FMLPostInitializationEvent event) {

   }

   /**
    * Called by RegistryHandler before each block is registered; for "area" the two names become
    * "block_area" and "ism:block_area".
    */
   public static void initBlock(Block block, String name) {
      block.func_149663_c("block_" + name);
      block.setRegistryName(MOD_ID + ':' + "block_" + name);
   }

   /**
    * Items follow the same pattern and also get the creative tab: "explorer" becomes
    * "item_explorer" and "ism:item_explorer".
    */
   public static void initItem(Item item, String name) {
      item.func_77637_a(CREATIVE_TAB);
      item.func_77655_b("item_" + name);
      item.setRegistryName(MOD_ID + ':' + "item_" + name);
   }

   private static void registerModel(ItemModelMesher mesher, Item item, String name, String prefix) {
      // Uses the "inventory" variant of a model named like the registry path, for example
      // "ism:item_place", registers it for the item, then hands it to the mesher.
      ModelResourceLocation location = new ModelResourceLocation(MOD_ID + ':' + prefix + name, "inventory");
      ModelLoader.registerItemVariants(item, new ResourceLocation[]{location});
      mesher.func_178086_a(item, 0, location);
   }

}
