/*
 * Runs the mod without the game, for examples and tests. load() builds the mod and its client part
 * on MOD_BUS and posts registry, setup, creative-tab, reload-listener and command events in a
 * fixed order; it fills the static fields the rest of the class reads. Each ExampleHost then
 * starts a server on a world folder and gets the cell's storage with itself as the save provider.
 * If the world folder already has drive.nbt, the constructor first decodes it into the cell's
 * component. apply(), stacks() and tooltip() work through that storage and the cell stack, and
 * main() chains these from command-line arguments.
 */
package ixlelio.mcmod.infcapcell.example;

import appeng.api.config.Actionable;
import appeng.api.ids.AECreativeTabIds;
import appeng.api.stacks.AEFluidKey;
import appeng.api.stacks.AEItemKey;
import appeng.api.stacks.AEKey;
import appeng.api.stacks.KeyCounter;
import appeng.api.storage.StorageCells;
import appeng.api.storage.cells.ISaveProvider;
import appeng.api.storage.cells.StorageCell;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.DataGenerator;
import net.minecraft.nbt.NbtOps;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.neoforged.neoforge.event.AddReloadListenerEvent;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

import ixlelio.mcmod.infcapcell.InfiniteCapacityCell;
import ixlelio.mcmod.infcapcell.InfiniteCapacityCellClient;
import ixlelio.mcmod.infcapcell.item.CompressedStorageComponent;
import ixlelio.mcmod.infcapcell.registries.ICCItems;

/**
 * The example plays the game's part and no more: it loads the mod as the game client does, starts a
 * server on one world with one cell in a drive, and carries out the operations it is given.
 */
public final class ExampleHost implements ISaveProvider {
    /**
     * load() posts the mod's lifecycle and registry events on this bus, which both mod
     * constructors receive; game-wide events such as commands and tooltips go to
     * NeoForge.EVENT_BUS instead.
     */
    public static final IEventBus MOD_BUS = BusBuilder.builder().build();
    /**
     * Filled by the RegisterCommandsEvent that load() posts; command() runs text against it.
     */
    public static final CommandDispatcher<CommandSourceStack> COMMANDS = new CommandDispatcher<>();
    /**
     * Receives whatever the mod adds to AE2's main creative tab during load(); StartTest expects
     * it to hold exactly the cell item.
     */
    public static final List<Item> AE2_MAIN_TAB = new ArrayList<>();
    /**
     * Set by each load() call, so a later load with another config directory replaces it.
     */
    public static ModContainer container;

    /** Loads the mod; once per JVM, as the game's registries are. */
    public static void load(Path configDir) {
        // Bootstrap: the game's own items and fluids register before any mod's.
        List.of(Items.IRON_NUGGET, Fluids.WATER);
        // The container is bound to configDir, where the tests place infcapcell-startup.toml and
        // infcapcell-server.toml before calling load().
        container = new ModContainer(InfiniteCapacityCell.ID, configDir);
        new InfiniteCapacityCell(MOD_BUS, container);
        new InfiniteCapacityCellClient(MOD_BUS, container);
        // Items and data component types register before common setup, so the cell item and its
        // component types exist by the time setup, the creative tab and the commands refer to
        // them.
        MOD_BUS.post(new RegisterEvent(Registries.ITEM, BuiltInRegistries.ITEM));
        MOD_BUS.post(new RegisterEvent(Registries.DATA_COMPONENT_TYPE, BuiltInRegistries.DATA_COMPONENT_TYPE));
        MOD_BUS.post(new FMLCommonSetupEvent());
        // The tab event's output is AE2_MAIN_TAB::add, so every item the mod accepts into AE2's
        // main tab is appended to that list in order.
        MOD_BUS.post(new BuildCreativeModeTabContentsEvent(AECreativeTabIds.MAIN, AE2_MAIN_TAB::add));
        NeoForge.EVENT_BUS.post(new AddReloadListenerEvent());
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(COMMANDS));
    }

    /**
     * Builds a crafting recipe with one Ingredient per listed item, in list order. Its id is the
     * result's registry key, so two recipes with the same result share an id: iron ingot from nine
     * nuggets and iron ingot from one block are both minecraft:iron_ingot.
     */
    public static RecipeHolder<CraftingRecipe> recipe(Item result, int count, List<Item> ingredients) {
        var recipe = new CraftingRecipe(ingredients.stream().map(Ingredient::of).toList(), new ItemStack(result, count));
        return new RecipeHolder<>(BuiltInRegistries.ITEM.getKey(result), recipe);
    }
    /** The vanilla crafting recipes of the items used here. */
    public static List<RecipeHolder<CraftingRecipe>> vanillaRecipes() {
        // Nugget and ingot convert nine to one in both directions, as do ingot and block; logs
        // give four planks with no recipe back. CellTest relies on this difference between two-way
        // and one-way pairs.
        return List.of(recipe(Items.IRON_INGOT, 1, Collections.nCopies(9, Items.IRON_NUGGET)), recipe(Items.IRON_NUGGET, 9, List.of(Items.IRON_INGOT)),
          recipe(Items.IRON_BLOCK, 1, Collections.nCopies(9, Items.IRON_INGOT)), recipe(Items.IRON_INGOT, 9, List.of(Items.IRON_BLOCK)),
          recipe(Items.OAK_PLANKS, 4, List.of(Items.OAK_LOG)));
    }

    public final MinecraftServer server;
    /**
     * In per-cell mode, the cell's contents live in this stack's CompressedStorageComponent; the
     * stack is never placed in a world.
     */
    public final ItemStack cell = new ItemStack(ICCItems.CELL);
    public final StorageCell storage;
    /**
     * worldDir/drive.nbt, which saveChanges writes and the next host on the same folder reads.
     */
    private final Path drive;

    /** Starts a server on the world folder; the drive reads its cell back from there. */
    public ExampleHost(Path worldDir, List<RecipeHolder<CraftingRecipe>> recipes) throws IOException {
        // The folder must exist before saveChanges can write drive.nbt into it.
        Files.createDirectories(worldDir);
        server = new MinecraftServer(worldDir, new RecipeManager(recipes));
        NeoForge.EVENT_BUS.post(new ServerStartedEvent(server));
        drive = worldDir.resolve("drive.nbt");
        if (Files.exists(drive)) {
            // The file holds the raw bytes of the component's byte-array encoding. They are
            // wrapped back into a byte list and decoded with registry access. getPartialOrThrow
            // throws when decoding gives no partial result, so a corrupt drive file makes this
            // constructor fail, as corruptBlobDecodesToAnError shows for a bad blob.
            var ops = server.registryAccess().createSerializationContext(NbtOps.INSTANCE);
            var saved = ops.createByteList(ByteBuffer.wrap(Files.readAllBytes(drive)));
            cell.set(CompressedStorageComponent.TYPE, CompressedStorageComponent.TYPE.codec().decode(ops, saved).getPartialOrThrow().getFirst());
        }
        // This host is passed as the ISaveProvider, which gives the storage a route to
        // saveChanges. With global = true in the startup config, the result is a GlobalStorage
        // instead of a per-cell one.
        storage = StorageCells.getCellInventory(cell, this);
    }

    /** Writes the cell's {@code infcapcell:cell} component, through its codec, to the drive's file. */
    @Override
    public void saveChanges() {
        // A cell without the component writes nothing, so any drive file from an earlier save
        // stays as it was.
        if (!cell.has(CompressedStorageComponent.TYPE)) return;
        var ops = server.registryAccess().createSerializationContext(NbtOps.INSTANCE);
        // The component is encoded to NBT, and its byte buffer is then taken, which requires the
        // codec to produce a byte-array tag (CellTest casts the encoding to ByteArrayTag).
        var saved = CompressedStorageComponent.TYPE.codec().encodeStart(ops, cell.get(CompressedStorageComponent.TYPE)).flatMap(ops::getByteBuffer);
        try {
            Files.write(drive, saved.getPartialOrThrow().array());
        } catch (IOException e) {
            // saveChanges declares no checked exceptions, so a failed write escapes unchecked.
            throw new UncheckedIOException(e);
        }
    }

    /** A real insert or extract of an item or fluid, then persist, as AE2 does. */
    public long apply(String operation, String id, long amount) {
        // When the item lookup gives null, the id is read as a fluid instead; this is how
        // minecraft:water in the tests becomes an AEFluidKey.
        Item item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(id));
        AEKey key = item != null ? AEItemKey.of(item) : AEFluidKey.of(BuiltInRegistries.FLUID.get(ResourceLocation.parse(id)));
        // Any operation text other than "insert" extracts. The result is the amount actually
        // moved, so extracting 9 from a cell holding 5 oak logs returns 5, and a further extract
        // returns 0.
        long done = operation.equals("insert") ? storage.insert(key, amount, Actionable.MODULATE, null) : storage.extract(key, amount, Actionable.MODULATE, null);
        // Persists after every operation, whether or not anything moved.
        storage.persist();
        return done;
    }

    /**
     * Uses a fresh counter on each call. The tests compare the result with Map.of because
     * KeyCounter is a map.
     */
    public KeyCounter stacks() {
        KeyCounter stacks = new KeyCounter();
        storage.getAvailableStacks(stacks);
        return stacks;
    }

    public List<Component> tooltip() {
        // The event goes through every tooltip listener, and the list is read afterwards. The
        // first line is the item name, followed by any lines the mod adds.
        return NeoForge.EVENT_BUS.post(new ItemTooltipEvent(cell, Item.TooltipContext.EMPTY, TooltipFlag.NORMAL)).getToolTip();
    }

    /**
     * Posts stopping before stopped, as a server shutdown does. GlobalStorageTest checks that the
     * shared storage is empty afterwards.
     */
    public void stop() {
        NeoForge.EVENT_BUS.post(new ServerStoppingEvent(server));
        NeoForge.EVENT_BUS.post(new ServerStoppedEvent(server));
    }

    public static void command(String text, int permissionLevel, Consumer<Component> feedback) throws CommandSyntaxException {
        // The permission level goes into the command source, and the dispatcher checks each node's
        // requirement against it. collectHash is refused at level 0 but runs at level 2.
        COMMANDS.execute(text, new CommandSourceStack(permissionLevel, feedback));
    }

    /**
     * The mod's gather handler adds its providers to this generator on MOD_BUS; run() then writes
     * their files under outputFolder.
     */
    public static void generateData(Path outputFolder) throws IOException {
        DataGenerator generator = new DataGenerator(outputFolder);
        MOD_BUS.post(new GatherDataEvent(generator, new ExistingFileHelper()));
        generator.run();
    }

    /** Arguments: {@code data}, or operations in order: {@code insert ID AMOUNT}, {@code extract ID AMOUNT}, {@code /COMMAND}. */
    public static void main(String[] args) throws Exception {
        // Config is always read from run/config, even when only generating data.
        load(Path.of("run/config"));
        // "data" counts only as the sole argument; any other arguments are run as operations.
        if (args.length == 1 && args[0].equals("data")) {
            generateData(Path.of("src/generated/resources"));
            return;
        }
        // run/world persists between runs, so a later run continues from the drive.nbt left by the
        // previous one.
        var host = new ExampleHost(Path.of("run/world"), vanillaRecipes());
        for (int i = 0; i < args.length; i++) {
            // An argument starting with "/" is echoed, then run without the slash at permission
            // level 4; each feedback line is printed indented.
            if (args[i].startsWith("/")) {
                System.out.println(args[i]);
                command(args[i].substring(1), 4, line -> System.out.println("  " + line.getString()));
            } else {
                // Any other argument starts a three-word operation: name, id and amount, printed
                // as "insert minecraft:water 1000 -> " followed by the amount moved. Adding 2 to
                // i, plus the loop's own step, moves past all three words.
                System.out.println(String.join(" ", args[i], args[i + 1], args[i + 2]) + " -> " + host.apply(args[i], args[i + 1], Long.parseLong(args[i + 2])));
                i += 2;
            }
        }
        // After all operations, prints each stored key with its amount, then the tooltip lines,
        // and finally posts the stop events.
        System.out.println("Cell:");
        host.stacks().forEach((key, amount) -> System.out.println("  " + key.getId() + " " + amount));
        System.out.println("Tooltip:");
        host.tooltip().forEach(line -> System.out.println("  " + line.getString()));
        host.stop();
    }
}
