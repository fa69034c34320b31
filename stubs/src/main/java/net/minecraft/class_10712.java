// Stand-in for Minecraft's TooltipDisplayComponent (whether an item shows its tooltip; handed to tooltip builders).
package net.minecraft;

public record class_10712(boolean hideTooltip) {
    public static final class_10712 DEFAULT = new class_10712(false);
}
