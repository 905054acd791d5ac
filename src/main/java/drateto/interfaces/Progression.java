package drateto.interfaces;

/**
 * The "Progression status" window of TextDemo, shown by setVisible(true) and closed by dispose()
 * while DBManager.looExtrationDebut writes its steps into textArea.
 */
public class Progression extends TextDemo
{
  @Override
  public void setVisible(boolean visible)
  {
    // The first call builds the frame, so textArea can be painted at once.
    if (visible && frame == null)
    {
      createAndShowGUI();
    }
    super.setVisible(visible);
  }

  public void dispose()
  {
    // Call only after setVisible(true); before that, frame is null.
    frame.dispose();
  }
}
