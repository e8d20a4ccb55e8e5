/*
 * Gson fills these fields by name; chance 0 never fires and chance 1 always does.
 */
package com.bravaza.apocaircraftspawn.config;

import java.util.List;

/** Regra global: uma chance por estrutura listada, depois uma aeronave sorteada por peso. */
public class GlobalConfig {
    public double chance;
    public List<String> structures;
    public List<AircraftEntry> aircraft;
}
