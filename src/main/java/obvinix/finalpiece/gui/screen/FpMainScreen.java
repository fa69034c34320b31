/*
 * Stats screen showing the player's devil fruit, level, XP progress, skill points and four stat
 * levels, each stat with a "+" button that asks the server to raise it. method_25426 places the
 * buttons relative to a box centered on the screen and fills levelUpButtons. method_25394 redraws
 * all text from the client-side data each frame, then enables a "+" button only while skill points
 * remain and that stat is below its max. Pressing "+" only sends a payload, so shown values change
 * only when the client data does. The abilities button opens FpAbilityScreen.
 */
package obvinix.finalpiece.gui.screen;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;

import obvinix.finalpiece.FinalPieceClient;
import obvinix.finalpiece.core.fruit.DevilFruit;
import obvinix.finalpiece.data.FpData;
import obvinix.finalpiece.data.util.FpStat;
import obvinix.finalpiece.gui.helper.FpScreen;
import obvinix.finalpiece.gui.screen.ability.FpAbilityScreen;
import obvinix.finalpiece.registry.payload.custom.c2s.LevelUpStatC2sPayload;
import obvinix.finalpiece.util.FpColors;
import obvinix.finalpiece.util.FpLeveling;

public class FpMainScreen extends FpScreen {
    private int layoutX;
    private int layoutY;
    /**
     * Vertical distance between rows; every row and button position is a multiple of it.
     */
    private int spacing = 18;
    /**
     * Maps each "+" button to the stat it raises. It is filled in method_25426 and read every
     * frame to decide which buttons are active.
     */
    private Map<class_4185, FpStat> levelUpButtons;

    @Override
    protected void method_25426() {
        // Layout origin 125 pixels left and 100 up from the center, so on a 400x300 screen it is
        // (75, 50). Rows run: devil fruit 0, level 2, XP 3, skill points 4, stats 6 to 9,
        // abilities button 10.
        this.layoutX = this.field_22789 / 2 - 125;
        this.layoutY = this.field_22790 / 2 - 100;

        class_4185 abilitiesButton = class_4185.method_46430(
                class_2561.method_43471("text.finalpiece.abilities"), this::onAbilitiesButtonClick
        ).method_46434(this.layoutX, this.layoutY + this.spacing * 10, 100, 20).method_46431();
        this.method_37063(abilitiesButton);

        // A fresh map is created on each call, so only buttons made in this call are tracked.
        this.levelUpButtons = new HashMap<>();

        // Each "+" sits 15 pixels left of its stat row and 2 pixels higher, on the same row index
        // drawStat uses in method_25394.
        this.createLevelUpButton(this.layoutX - 15, this.layoutY + this.spacing * 6 - 2, FpStat.HEALTH);
        this.createLevelUpButton(this.layoutX - 15, this.layoutY + this.spacing * 7 - 2, FpStat.DEVIL_FRUIT);
        this.createLevelUpButton(this.layoutX - 15, this.layoutY + this.spacing * 8 - 2, FpStat.MELEE);
        this.createLevelUpButton(this.layoutX - 15, this.layoutY + this.spacing * 9 - 2, FpStat.HAKI);
    }

    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25420(context, mouseX, mouseY, delta);

        // The 300x250 background is centered, and the layout origin is 125 and 100 pixels from the
        // center, so content starts 25 pixels inside the background's left and top edges.
        this.renderMenuBackground(context, 300, 250);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float deltaTicks) {
        super.method_25394(context, mouseX, mouseY, deltaTicks);
        FpData fpData = FinalPieceClient.getFpData();

        // Devil fruit
        DevilFruit devilFruit = fpData.getDevilFruit();
        // With no devil fruit, the translated "empty" text is shown instead of a name.
        class_2561 devilFruitName = devilFruit != null ? devilFruit.method_63680() : class_2561.method_43471("text.finalpiece.empty");
        context.method_51439(
                this.field_22793,
                class_2561.method_43471("text.finalpiece.devil_fruit").method_27693(": ").method_10852(devilFruitName),
                this.layoutX,
                this.layoutY,
                FpColors.WHITE,
                true
        );

        // Level
        context.method_51439(
                this.field_22793,
                class_2561.method_43471("text.finalpiece.level").method_27693(": " + fpData.getLevel()),
                this.layoutX,
                this.layoutY + this.spacing * 2,
                FpColors.WHITE,
                true
        );

        // Xp
        context.method_51439(
                this.field_22793,
                class_2561.method_43471("text.finalpiece.xp").method_27693(": " + fpData.getXp() + "/" + FpLeveling.getNeededXp(fpData.getLevel())),
                this.layoutX,
                this.layoutY + this.spacing * 3,
                FpColors.WHITE,
                true
        );

        // Skill points
        context.method_51439(
                this.field_22793,
                class_2561.method_43471("text.finalpiece.skill_points").method_27693(": " + fpData.getSkillPoints()),
                this.layoutX,
                this.layoutY + this.spacing * 4,
                FpColors.WHITE,
                true
        );

        // Health
        this.drawStat(context, class_2561.method_43471("text.finalpiece.health_level"), FpStat.HEALTH, fpData, this.layoutX, this.layoutY + this.spacing * 6);

        // Devil fruit
        this.drawStat(context, class_2561.method_43471("text.finalpiece.devil_fruit_level"), FpStat.DEVIL_FRUIT, fpData, this.layoutX, this.layoutY + this.spacing * 7);

        // Melee
        this.drawStat(context, class_2561.method_43471("text.finalpiece.melee_level"), FpStat.MELEE, fpData, this.layoutX, this.layoutY + this.spacing * 8);

        // Haki
        this.drawStat(context, class_2561.method_43471("text.finalpiece.haki_level"), FpStat.HAKI, fpData, this.layoutX, this.layoutY + this.spacing * 9);

        // Activity is recomputed every frame from the current data, so with 0 skill points all
        // four buttons are inactive, and a button turns off once its stat reaches
        // stat.getMaxLevel().
        this.levelUpButtons.forEach((button, stat) -> {
            button.field_22763 = fpData.getSkillPoints() > 0 && fpData.getStat(stat) < stat.getMaxLevel();
        });
    }

    /**
     * Each button goes both into levelUpButtons, for the per-frame activity check, and onto the
     * screen through method_37063.
     */
    private void createLevelUpButton(int x, int y, FpStat stat) {
        class_4185 button = class_4185.method_46430(
                class_2561.method_43470("+"),
                widget -> this.onLevelUpButtonPress(widget, stat)
        ).method_46434(x, y, 12, 12).method_46431();

        this.levelUpButtons.put(button, stat);
        this.method_37063(button);
    }

    private void onLevelUpButtonPress(class_4185 widget, FpStat stat) {
        // Only the chosen stat is sent to the server; no local data changes here.
        ClientPlayNetworking.send(new LevelUpStatC2sPayload(stat));
    }

    private void drawStat(class_332 ctx, class_2561 title, FpStat stat, FpData data, int x, int y) {
        // Shown as level/max after the title, for example "title: 3/10".
        int level = data.getStat(stat);
        int maxLevel = stat.getMaxLevel();
        ctx.method_51439(this.field_22793, title.method_27661().method_27693(": " + level + "/" + maxLevel), x, y, FpColors.WHITE, true);
    }

    private void onAbilitiesButtonClick(class_4185 buttonWidget) {
        // Opens the ability screen and hands it this screen.
        this.field_22787.method_1507(new FpAbilityScreen(this));
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    public FpMainScreen() {
        super();
    }
}
