/*
 * Answers the registry events by naming each block and item through ISMMain and then registering
 * it. Block items take their registry names from the blocks, so they rely on registerBlocks having
 * named them first. An unnamed block stops with a NullPointerException that carries the block's
 * description.
 */
package de.dravonor.ism;

import com.google.common.base.Preconditions;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.registries.IForgeRegistry;

@Mod.EventBusSubscriber(modid = ISMMain.MOD_ID)
public class RegistryHandler {

   @SubscribeEvent
   public static void registerBlocks(RegistryEvent.Register<Block> event) {
      IForgeRegistry<Block> registry = event.getRegistry();
      for(int i = 0; i < ISMMain.BLOCKS.length; ++i) {
         // Naming must come before register, because a registry entry needs the name set by
         // initBlock.
         ISMMain.initBlock(ISMMain.BLOCKS[i], ISMMain.BLOCK_NAMES[i]);
         registry.register(ISMMain.BLOCKS[i]);
      }
   }
   
   @SubscribeEvent
   public static void registerBlockItems(RegistryEvent.Register<Item> event) {
      IForgeRegistry<Item> registry = event.getRegistry();
      for(Block block: ISMMain.BLOCKS) {
         ResourceLocation blockLocation = Preconditions.checkNotNull(block.getRegistryName(), "Block %s has null registry name", block);
         // Each block gets an item form that shares its registry name, for example
         // "ism:block_red".
         registry.register(new ItemBlock(block).setRegistryName(blockLocation));
      }
   }

   @SubscribeEvent
   public static void registerItems(RegistryEvent.Register<Item> event) {
      IForgeRegistry<Item> registry = event.getRegistry();
      for(int i = 0; i < ISMMain.ITEMS.length; ++i) {
         ISMMain.initItem(ISMMain.ITEMS[i], ISMMain.ITEM_NAMES[i]);
         registry.register(ISMMain.ITEMS[i]);
      }
   }

}
