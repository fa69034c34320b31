// Stand-in for Minecraft's Frustum (the stand-in sees everything; renderers cull by distance only).
package net.minecraft;

public class class_4604 {
}
