package com.mojang.datafixers.types;

/** Stand-in for the data fixer library of the Minecraft server (com.mojang.datafixers): the type of a piece of saved data. */
public abstract class Type<A> {
}
