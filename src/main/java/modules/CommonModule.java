/*
 * Module for the common definition; its name matches CommonModuleDefinition.getName(), and
 * instances compare equal by class.
 */
package modules;

public class CommonModule extends Module {
    private static final CommonModuleDefinition DEFINITION = new CommonModuleDefinition();
    @Override
    public String getName() {
        return "OnDeviceCommonModule";
    }

    @Override
    public ModuleDefinition getDefinition() {
        return DEFINITION;
    }
}
