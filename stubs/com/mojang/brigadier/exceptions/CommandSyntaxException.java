// Plain stand-in for Mojang's Brigadier (not the library): the least that lets AlleLor run.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    /**
     * Built from bare text; Brigadier's getMessage also adds the input position.
     */
    public CommandSyntaxException(String message) {
        super(message);
    }
}
