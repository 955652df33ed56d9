// Implemented by the list canvases: acts on the option selected with FIRE
public interface SelectCommand {
    /**
     * Takes no arguments: the implementer reads its own selected option.
     */
    public void selectCommand();
}
