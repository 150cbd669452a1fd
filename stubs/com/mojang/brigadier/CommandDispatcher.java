// Stand-in for Brigadier's CommandDispatcher: the registered commands, and a typed line parsed by words.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;

import java.util.HashMap;

public class CommandDispatcher<S> {
    private final ArgumentBuilder<S> root = new ArgumentBuilder<>("", false);

    public void register(ArgumentBuilder<S> command) {
        root.then(command);
    }

    /** The result of the command that the line names, or null when no command fits it for this source. */
    public Integer execute(String input, S source) {
        return root.execute(input.trim().split(" +"), 0, source, new HashMap<>());
    }
}
