// Stand-in for Minecraft's client main class: starts single player and drives it from standard input, or runs data generation.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import net.fabricmc.loader.stub.FabricLoaderStub;
import net.minecraft.class_304;

/**
 * Minecraft's Main parses launcher options and opens a window, while this one only reads commands
 * from standard input.
 */
public class Main {
    private static final String ANGLE = "-?\\d{1,3}(\\.\\d+)?";

    /**
     * {@code Main [worldDir]} reads lines: {@code /command}, {@code press <key>}, {@code release <key>},
     * {@code tick <n>}, {@code click <x> <y>}, {@code screen}, {@code look <yaw> <pitch>}, {@code use},
     * {@code attack}; at the end of input the server stops and saves. {@code Main --datagen [outputDir]}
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
            else if (words.length == 3 && words[0].equals("click") && words[1].matches("-?\\d{1,6}") && words[2].matches("-?\\d{1,6}")) System.out.print(game.click(Integer.parseInt(words[1]), Integer.parseInt(words[2])) ? "" : "No screen is open\n");
            else if (line.equals("screen")) System.out.print(game.screen());
            else if (words.length == 3 && words[0].equals("look") && words[1].matches(ANGLE) && words[2].matches(ANGLE)) game.look(Float.parseFloat(words[1]), Float.parseFloat(words[2]));
            else if (line.equals("use")) game.use();
            else if (line.equals("attack")) System.out.print(game.attack() ? "" : "No entity in reach\n");
            else System.out.println("Unknown input: " + line + " (use /command, press <key>, release <key>, tick <n>, click <x> <y>, screen, look <yaw> <pitch>, use or attack)");
            System.out.print(game.readMessages());
        }
        game.stop();
    }
}
