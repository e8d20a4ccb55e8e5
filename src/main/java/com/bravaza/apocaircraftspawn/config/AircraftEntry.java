/*
 * One aircraft id with its relative weight for the global rule's weighted draw.
 */
package com.bravaza.apocaircraftspawn.config;

/** Uma aeronave do sorteio global e o seu peso. */
public class AircraftEntry {
    public String id;
    public int weight;

    public AircraftEntry(String id, int weight) {
        this.id = id;
        this.weight = weight;
    }
}
