/*
 * Pairs a structure id with an aircraft id and a chance; several entries may share one structure,
 * each tried separately.
 */
package com.bravaza.apocaircraftspawn.config;

/** Regra específica: uma estrutura, a aeronave que nasce nela e a chance. */
public class SpecificEntry {
    public String structure;
    public String aircraft;
    public double chance;

    public SpecificEntry(String structure, String aircraft, double chance) {
        this.structure = structure;
        this.aircraft = aircraft;
        this.chance = chance;
    }
}
