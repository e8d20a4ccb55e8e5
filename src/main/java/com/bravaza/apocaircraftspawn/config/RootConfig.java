/*
 * Holds the debug flag and both rule kinds; ConfigManager.get() returns the instance read last.
 */
package com.bravaza.apocaircraftspawn.config;

import java.util.List;

/** Raiz do config/apoc_aircraft_spawn.json. Gson lê e escreve os campos com estes nomes. */
public class RootConfig {
    public boolean debug;
    public GlobalConfig global;
    public List<SpecificEntry> specific;
}
