package app.net;

import app.gui.Validators;
import app.widget.InputField;
import javax.swing.SwingUtilities;
import tooltips.Balloon;
import tooltips.Tooltip;
import widgets.ChangeCallback;

/**
 * Enables the form's apply button only when both heights are valid and distinct and each min/max
 * pair holds two valid, unequal area values; also acts as the tooltip behind a balloon on that
 * button.
 */
class AreaFormValidator implements ChangeCallback, Tooltip {
    private Balloon minAreaBinding;

    AreaFormValidator() {
        minAreaBinding = new Balloon(ScanSetup.applyButton, null).setPrefixedTip("minArea");

        ScanSetup.x1.addChangeListener(this);
        ScanSetup.y1.addChangeListener(this);
        ScanSetup.z1.addChangeListener(this);
        ScanSetup.x2.addChangeListener(this);
        ScanSetup.y2.addChangeListener(this);
        ScanSetup.z2.addChangeListener(this);
    }

    @Override
    public void change() {
        // Deferred to the Swing event thread so the button is only touched there, whichever thread
        // fired the change.
        SwingUtilities.invokeLater(() -> ScanSetup.applyButton.setEnabled(isAcceptable()));
    }

    @Override
    public boolean isAcceptable() {
        // Equal heights fail, so two identical valid heights keep the button disabled.
        boolean heightsOK = Validators.heightRange.isValid(ScanSetup.y1.getText())
                && Validators.heightRange.isValid(ScanSetup.y2.getText())
                && !ScanSetup.y1.getText().equals(ScanSetup.y2.getText());
        return isFilledAndDifferent(ScanSetup.x1, ScanSetup.x2) && heightsOK
                && isFilledAndDifferent(ScanSetup.z1, ScanSetup.z2);
    }

    /**
     * True only when both texts pass the area validator and are not the same string; "10" and "10"
     * fail.
     */
    private static boolean isFilledAndDifferent(InputField field1, InputField field2) {
        return Validators.coordRange.isValid(field1.getText())
                && Validators.coordRange.isValid(field2.getText())
                && !field1.getText().equals(field2.getText());
    }

    @Override
    public void show() {
        minAreaBinding.show();
    }

    @Override
    public AreaFormValidator setLocalizedTip(String locKey) {
        minAreaBinding.setPrefixedTip(locKey);
        return this;
    }

    @Override
    public AreaFormValidator setRawTip(String msg) {
        minAreaBinding.setPlainTip(msg);
        return this;
    }

    @Override
    public Balloon getBalloon() {
        return minAreaBinding;
    }
}
