package com.dravinor.common.setup;

/**
 * Steps of the setup flow, shown as breadcrumbs. toString gives the name the breadcrumbs match.
 */
public enum SetupStep {
    COMPLETE
}
