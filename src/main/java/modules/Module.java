/*
 * Base class for a module, made of a name and a definition; equals and hashCode are final and look
 * only at the runtime class.
 */
package modules;

/**
 * 模块描述类
 */
public abstract class Module  {

    public abstract String getName();

    public abstract ModuleDefinition getDefinition();

    /**
     * Two instances of the same subclass are always equal, whatever getName() returns.
     */
    @Override
    public final boolean equals(Object otherObj) {
        if (otherObj == null) {
            return false;
        }
        return this.getClass() == otherObj.getClass();
    }

    @Override
    public final int hashCode() {
        return this.getClass().hashCode();
    }
}
