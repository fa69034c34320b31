package obvinix.finalpiece;

import java.nio.file.Path;

import net.minecraft.class_3218;
import net.minecraft.client.main.SinglePlayer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * A test that plays in the start's single player, in a world of its own; the game is stopped after
 * each test, also when it fails, since the client and some of the mod's state are static.
 */
public abstract class GameTest {
    /**
     * A new folder for each test, so no world carries over between tests.
     */
    @TempDir
    protected Path dir;
    protected SinglePlayer game;
    protected class_3218 world;

    @BeforeEach
    protected void startGame() {
        game = new SinglePlayer(dir.resolve("world"));
        // Set only here. A test that replaces game must refresh this itself, and must assign the
        // new game to the field so that stopGame stops it.
        world = game.server.method_30002();
    }

    @AfterEach
    protected void stopGame() {
        game.stop();
    }
}
