// Stand-in for Minecraft's LightingProvider (the stand-in has no light engine; the mod only passes it on).
package net.minecraft;

public class class_3568 {
}
