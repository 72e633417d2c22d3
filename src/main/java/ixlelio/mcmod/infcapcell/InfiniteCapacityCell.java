/*
 * Mod entry point that wires the cell into the game through event listeners. Mod-bus listeners
 * register the cell item and three data component types, install an AE2 cell handler at common
 * setup, feed data generation and add the item to AE2's main creative tab. Game-bus listeners
 * drive the shared GlobalStorage: its static save directory and registries are set and its data
 * read on server start, written on stopping, and cleared on stopped. Other listeners extend item
 * tooltips and add a command.
 */
package ixlelio.mcmod.infcapcell;

import appeng.api.ids.AECreativeTabIds;
import appeng.api.storage.StorageCells;
import appeng.api.storage.cells.ICellHandler;
import appeng.api.storage.cells.ISaveProvider;
import appeng.api.storage.cells.StorageCell;

import com.google.common.base.Suppliers;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.nio.file.Path;

import net.minecraft.commands.Commands;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimplePreparableReloadListener;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.storage.LevelResource;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.neoforged.neoforge.event.AddReloadListenerEvent;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ixlelio.mcmod.infcapcell.datagen.DataGenerators;
import ixlelio.mcmod.infcapcell.item.CompressedStorageComponent;
import ixlelio.mcmod.infcapcell.item.DataSizeComponent;
import ixlelio.mcmod.infcapcell.item.GlobalStorage;
import ixlelio.mcmod.infcapcell.item.GlobalStorageComponent;
import ixlelio.mcmod.infcapcell.item.InfiniteCapacityStorage;
import ixlelio.mcmod.infcapcell.registries.ICCIDs;
import ixlelio.mcmod.infcapcell.registries.ICCItems;

@Mod(InfiniteCapacityCell.ID)
public final class InfiniteCapacityCell {
    /**
     * Mod id, also used as the logger name and as the suffix of the mod-menu description key in
     * the language generators.
     */
    public static final String  ID     = "infcapcell";
    public static final Logger  LOGGER = LogManager.getLogger(ID);
    /**
     * FML passes in the mod event bus for loading-time events; server and gameplay events are
     * instead attached to NeoForge.EVENT_BUS below.
     */
    public InfiniteCapacityCell(final IEventBus modEventBus, ModContainer mod) {
        // Touching the specs here runs ICCConfigs' static initializer, so both specs are fully
        // built before registration.
        mod.registerConfig(ModConfig.Type.STARTUP, ICCConfigs.STARTUP_SPEC);
        mod.registerConfig(ModConfig.Type.SERVER, ICCConfigs.SERVER_SPEC);
        modEventBus.addListener(RegisterEvent.class, event -> {
            // Suppliers.ofInstance wraps objects that already exist, so the item and component
            // types are created in their own classes rather than inside this event.
            event.register(Registries.ITEM, ICCIDs.CELL, Suppliers.ofInstance(ICCItems.CELL));
            // The component reuses the CELL id of the item; it goes into a different registry, so
            // the two do not clash.
            event.register(Registries.DATA_COMPONENT_TYPE, ICCIDs.CELL, Suppliers.ofInstance(CompressedStorageComponent.TYPE));
            event.register(Registries.DATA_COMPONENT_TYPE, ICCIDs.GLOBAL, Suppliers.ofInstance(GlobalStorageComponent.TYPE));
            event.register(Registries.DATA_COMPONENT_TYPE, ICCIDs.SIZE, Suppliers.ofInstance(DataSizeComponent.TYPE));
        });
        // The handler recognizes cells by data components rather than item class, so any stack
        // carrying one of the components counts as a cell.
        modEventBus.addListener(FMLCommonSetupEvent.class, event -> StorageCells.addCellHandler(new ICellHandler() {
            @Override
            public boolean isCell(ItemStack is) {
                return is.has(CompressedStorageComponent.TYPE)||is.has(GlobalStorageComponent.TYPE);
            }
            @Override
            public @Nullable StorageCell getCellInventory(ItemStack is, @Nullable ISaveProvider host) {
                // The compressed component is checked first, so a stack with both components
                // becomes an InfiniteCapacityStorage, not a GlobalStorage.
                if (is.has(CompressedStorageComponent.TYPE)) {
                    return new InfiniteCapacityStorage(host, is);
                }
                if (is.has(GlobalStorageComponent.TYPE)) {
                    return new GlobalStorage(is, host);
                }
                // Reached only when neither component is present, which isCell already reports as
                // not a cell.
                return null;
            }
        }));
        modEventBus.addListener(GatherDataEvent.class, DataGenerators::gather);
        modEventBus.addListener(BuildCreativeModeTabContentsEvent.class, event -> {
            // Every tab fires this event, so the key check keeps the cell out of all tabs but
            // AE2's main one.
            if (event.getTabKey().equals(AECreativeTabIds.MAIN)) {
                event.accept(ICCItems.CELL);
            }
        });
        NeoForge.EVENT_BUS.addListener(AddReloadListenerEvent.class, event -> event.addListener(new SimplePreparableReloadListener<>() {
            @Override
            protected @NotNull Void prepare(@NotNull ResourceManager resourceManager, @NotNull ProfilerFiller profiler) {
                return null;
            }
            @Override
            protected void apply(@NotNull Void object, @NotNull ResourceManager resourceManager, @NotNull ProfilerFiller profiler) {

            }
        }));
        NeoForge.EVENT_BUS.addListener(ServerStartedEvent.class, event -> {
            MinecraftServer server = event.getServer();
            RecipeManager recipeManager = server.getRecipeManager();
            var registries = server.registryAccess();
            // Compaction needs the server's recipe manager and registry access, which exist only
            // once the server has started.
            InfiniteCapacityStorage.calculateRecipes(recipeManager, registries);
            Path saveDir = server.getWorldPath(LevelResource.ROOT);
            // Save directory and registries are kept in static fields so GlobalStorage can reach
            // them outside this event.
            GlobalStorage.saveDir = saveDir;
            GlobalStorage.registries = registries;
            GlobalStorage.read(saveDir, registries);
        });
        NeoForge.EVENT_BUS.addListener(ServerStoppingEvent.class, event -> {
            MinecraftServer server = event.getServer();
            Path saveDir = server.getWorldPath(LevelResource.ROOT);
            // Writing happens while the server and its registries still exist; by
            // ServerStoppedEvent the static state is wiped below.
            GlobalStorage.write(saveDir, server.registryAccess());
        });
        NeoForge.EVENT_BUS.addListener(ServerStoppedEvent.class, event -> {
            // Clearing the static store and fields keeps one world's data from carrying over when
            // another world is opened in the same game session.
            GlobalStorage.STORAGE.clear();
            GlobalStorage.saveDir = null;
            GlobalStorage.registries = null;
        });
        NeoForge.EVENT_BUS.addListener(ItemTooltipEvent.class, event -> {
            ItemStack stack = event.getItemStack();
            // Capacity 2 is only an initial size; the list grows if the components add more lines.
            ObjectArrayList<Component> lines = new ObjectArrayList<>(2);
            // Each call adds lines only when the stack carries that component, so items without
            // any of them add nothing.
            stack.addToTooltip(CompressedStorageComponent.TYPE, event.getContext(), lines::add, event.getFlags());
            stack.addToTooltip(GlobalStorageComponent.TYPE, event.getContext(), lines::add, event.getFlags());
            stack.addToTooltip(DataSizeComponent.TYPE, event.getContext(), lines::add, event.getFlags());
            // Lines go in at index 1, right after the item name; an empty list leaves the tooltip
            // unchanged.
            event.getToolTip().addAll(1, lines);
        });
        // Adds /infcapcell collectHash, usable only by sources with gamemaster permission level.
        NeoForge.EVENT_BUS.addListener(RegisterCommandsEvent.class, event -> event.getDispatcher().register(
          Commands.literal("infcapcell")
            .then(Commands.literal("collectHash")
              .requires(source -> source.hasPermission(Commands.LEVEL_GAMEMASTERS))
              .executes(GlobalStorage::collectHash))
        ));
    }



}
