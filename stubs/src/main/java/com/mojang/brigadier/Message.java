// Stand-in for Brigadier's Message (text carried by a syntax error).
package com.mojang.brigadier;

public interface Message {
    String getString();
}
