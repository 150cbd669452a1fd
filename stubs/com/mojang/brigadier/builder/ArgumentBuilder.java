// Stand-in for Brigadier's argument builders and command nodes: a literal word or a string argument, with a
// requirement on the source, child nodes and the command it runs.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.context.CommandContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class ArgumentBuilder<S> {
    private final String name;
    private final boolean argument;
    private final List<ArgumentBuilder<S>> children = new ArrayList<>();
    private Predicate<S> requirement = source -> true;
    private Command<S> command;

    public ArgumentBuilder(String name, boolean argument) {
        this.name = name;
        this.argument = argument;
    }

    public ArgumentBuilder<S> requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return this;
    }

    public ArgumentBuilder<S> then(ArgumentBuilder<S> child) {
        children.add(child);
        return this;
    }

    public ArgumentBuilder<S> executes(Command<S> command) {
        this.command = command;
        return this;
    }

    /** Runs the node that words[next..] lead to; null when none fits or it has no command. */
    public Integer execute(String[] words, int next, S source, Map<String, String> arguments) {
        if (next == words.length) {
            return command == null ? null : command.run(new CommandContext<>(source, arguments));
        }
        for (ArgumentBuilder<S> child : children) {
            if (child.requirement.test(source) && (child.argument || child.name.equals(words[next]))) {
                if (child.argument) {
                    arguments.put(child.name, words[next]);
                }
                return child.execute(words, next + 1, source, arguments);
            }
        }
        return null;
    }
}
