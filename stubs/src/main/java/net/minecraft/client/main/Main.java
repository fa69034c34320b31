// Stand-in for Minecraft's client main class: starts single player and drives it from standard input, or runs data generation.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import net.fabricmc.loader.stub.FabricLoaderStub;
import net.minecraft.class_304;

public class Main {
    /**
     * {@code Main [worldDir]} reads lines: {@code /command}, {@code press <key>}, {@code release <key>},
     * {@code tick <n>}; at the end of input the server stops and saves. {@code Main --datagen [outputDir]}
     * runs the data generators instead.
     */
    public static void main(String[] args) throws IOException {
        if (args.length > 0 && args[0].equals("--datagen")) {
            FabricLoaderStub.runDataGeneration(Path.of(args.length > 1 ? args[1] : "src/main/generated"));
            return;
        }
        SinglePlayer game = new SinglePlayer(Path.of(args.length > 0 ? args[0] : "run/world"));
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = input.readLine()) != null; ) {
            line = line.strip();
            String[] words = line.split("\\s+");
            if (line.isEmpty()) continue;
            if (line.startsWith("/")) game.command(line);
            else if (words.length == 2 && words[0].equals("press") && class_304.byTranslationKey(words[1]) != null) game.key(words[1], true);
            else if (words.length == 2 && words[0].equals("release") && class_304.byTranslationKey(words[1]) != null) game.key(words[1], false);
            else if (words.length == 2 && words[0].equals("tick") && words[1].matches("\\d{1,9}")) game.tick(Integer.parseInt(words[1]));
            else System.out.println("Unknown input: " + line + " (use /command, press <key>, release <key> or tick <n>)");
            System.out.print(game.readMessages());
        }
        game.stop();
    }
}
