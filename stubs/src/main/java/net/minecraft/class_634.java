// Stand-in for Minecraft's ClientPlayNetworkHandler (the client's side of its connection, handed to connection events).
package net.minecraft;

public class class_634 {
}
