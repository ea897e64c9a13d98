/*
 * Abstract contract that turns a list of delegations into one string, with a shared, reassignable
 * static default that starts as a StatisticAssembler.
 */
package com.syteria.statistic.access.concept;

import java.util.List;

import unnamed.StatisticAssembler;

public abstract class Assembler
{
    
    public static Assembler defaultAssembler = new StatisticAssembler();

    public abstract String assemble(List delegations);
}
