package unnamed;

/**
 * The drag-and-drop manager a view's drag listener is (DragAndDropListener). Compose UI's
 * DragAndDropManager has value-class members that Java cannot implement; this is its smallest form.
 */
public interface DragDropController {
}
