// Stand-in for Brigadier's CommandDispatcher: runs a typed line through the registered literals.
package com.mojang.brigadier;

import java.util.ArrayList;
import java.util.List;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandDispatcher<S> {
    private final List<LiteralArgumentBuilder<S>> roots = new ArrayList<>();

    /**
     * Returns nothing here, while Brigadier's register returns the built command node.
     */
    public void register(LiteralArgumentBuilder<S> command) { roots.add(command); }

    /** Follows the line word by word, then runs the command of the last literal reached. */
    public int execute(String input, S source) throws CommandSyntaxException {
        List<LiteralArgumentBuilder<S>> level = roots;
        Command<S> command = null;
        for (String word : input.trim().split("\\s+")) {
            LiteralArgumentBuilder<S> node = level.stream().filter(n -> n.getLiteral().equals(word)).findFirst()
                    .orElseThrow(() -> new CommandSyntaxException("Unknown or incomplete command: " + input));
            level   = node.getArguments();
            command = node.getCommand();
        }
        if (command == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        return command.run(new CommandContext<>(source));
    }
}
