package com.hp.sw.bto.security.context.populator;

import com.hp.sw.bto.security.context.SecurityContextPopulator;

/**
 * Gives access to a specific, externally supplied implementation of a {@code SecurityContextPopulator}.
 */
public interface SecurityContextPopulatorGetter {

    /**
     * May return any implementation; no contract on null is shown.
     */
    public SecurityContextPopulator getSecurityContextPopulator();

}
