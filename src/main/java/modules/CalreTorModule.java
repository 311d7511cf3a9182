/*
 * Module with one shared CalreTorModuleDefinition; equality and hashing come from Module and go by
 * class only.
 */
package modules;

public class CalreTorModule extends Module {
    private static final CalreTorModuleDefinition DEFINITION =
            new CalreTorModuleDefinition();

    @Override
    public String getName() {
        return "CalreTorModule";
    }

    public ModuleDefinition getDefinition() {
        return DEFINITION;
    }
}
