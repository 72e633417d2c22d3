// Stand-in for Minecraft's DataProvider: writes its files when the generator runs.
package net.minecraft.data;

import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

public interface DataProvider {
    void run() throws IOException;

    static void saveStable(Object json, Path path) throws IOException {
        Files.createDirectories(path.getParent());
        // Keys are written in insertion order here, while Minecraft sorts them first.
        Files.writeString(path, new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create().toJson(json) + "\n");
    }
}
