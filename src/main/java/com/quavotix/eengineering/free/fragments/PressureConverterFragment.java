/*
 * Shows one pressure value in 33 units at once. Each EditText gets its own PressureTextWatcher
 * bound to that field's PressureUnit. When any field changes, its text is parsed, converted by
 * PressureConverter into every other unit and written back into the other fields. The fragment's
 * updating flag is shared by all the watchers, so the setText calls made during one conversion do
 * not start conversions of their own. An empty field clears all fields, and text that fails to
 * parse marks the edited field with an error; across a recreation only the
 * kilogram-per-square-centimetre text is saved, and restoring it lets its watcher refill the rest.
 */
package com.quavotix.eengineering.free.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.quavotix.eengineering.free.R;
import com.quavotix.eengineering.free.units.PressureConverter;
import com.quavotix.eengineering.free.units.PressureConverter.PressureUnit;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;

public class PressureConverterFragment extends Fragment {

    private PressureListener listener;
    /**
     * One field per unit; each is assigned in onCreateView and read by every watcher through the
     * enclosing instance, so all are null until the view has been inflated.
     */
    private EditText millibarField;
    private EditText barField;
    private EditText pascalField;
    private EditText kiloPascalField;
    private EditText hectoPascalField;
    private EditText megaPascalField;
    private EditText gramPerSquareCentimeterField;
    private EditText kilogramPerSquareCentimeterField;
    private EditText kilogramPerSquareMeterField;
    private EditText newtonPerSquareMillimeterField;
    private EditText newtonPerSquareCentimeterField;
    private EditText newtonPerSquareMeterField;
    private EditText kiloNewtonPerSquareMeterField;
    private EditText megaNewtonPerSquareMeterField;
    private EditText ouncePerSquareInchField;
    private EditText ouncePerSquareFootField;
    private EditText poundPerSquareInchField;
    private EditText poundPerSquareFootField;
    private EditText thousandPoundsPerSquareInchField;
    private EditText tonUsPerSquareInchField;
    private EditText tonUsPerSquareFootField;
    private EditText longTonUkPerSquareInchField;
    private EditText longTonUkPerSquareFootField;
    private EditText inchOfMercuryField;
    private EditText centimeterOfMercuryField;
    private EditText millimeterOfMercuryField;
    private EditText meterOfWaterField;
    private EditText centimeterOfWaterField;
    private EditText millimeterOfWaterField;
    private EditText footOfWaterField;
    private EditText inchOfWaterField;
    private EditText physicalAtmosphereField;
    private EditText technicalAtmosphereField;

    // Set while the fields are being filled, so their watchers do not react to it
    private boolean updating  = false;

    private String firstParam;
    private String secondParam;

    /**
     * The locale's decimal separator as a one-character string; the watchers swap it for "."
     * before Double.parseDouble, which only understands the dot.
     */
    private String decimalSeparator;
    /**
     * Shared by all the watchers and created for the default locale, so the text it writes uses
     * the same decimal separator that the parser swaps back, letting a value written into one
     * field be edited and re-parsed there.
     */
    private DecimalFormat decimalFormat = (DecimalFormat)NumberFormat.getNumberInstance();

    public interface PressureListener{

    }

    /**
     * Binds one field to its unit; the watcher keeps the field so it can tell itself apart from
     * the fields it has to fill.
     */
    private void addWatcher(EditText field, PressureUnit unit) {
        field.addTextChangedListener(new PressureTextWatcher(getContext(), field, unit));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // to the container itself.
        View view = inflater.inflate(R.layout.fragment_converter_pressure, container, false);
        millibarField = (EditText)view.findViewById(R.id.edtPressureConverterMillibar);
        barField = (EditText)view.findViewById(R.id.edtPressureConverterBar);
        pascalField = (EditText)view.findViewById(R.id.edtPressureConverterPascal);
        kiloPascalField = (EditText)view.findViewById(R.id.edtPressureConverterKiloPascal);
        hectoPascalField = (EditText)view.findViewById(R.id.edtPressureConverterHectoPascal);
        megaPascalField = (EditText)view.findViewById(R.id.edtPressureConverterMegaPascal);
        gramPerSquareCentimeterField = (EditText)view.findViewById(R.id.edtPressureConverterGramPerSquareCentimeter);
        kilogramPerSquareCentimeterField = (EditText)view.findViewById(R.id.edtPressureConverterKilogramPerSquareCentimeter);
        kilogramPerSquareMeterField = (EditText)view.findViewById(R.id.edtPressureConverterKilogramPerSquareMeter);
        newtonPerSquareMillimeterField = (EditText)view.findViewById(R.id.edtPressureConverterNewtonPerSquareMillimeter);
        newtonPerSquareCentimeterField = (EditText)view.findViewById(R.id.edtPressureConverterNewtonPerSquareCentimeter);
        newtonPerSquareMeterField = (EditText)view.findViewById(R.id.edtPressureConverterNewtonPerSquareMeter);
        kiloNewtonPerSquareMeterField = (EditText)view.findViewById(R.id.edtPressureConverterKiloNewtonPerSquareMeter);
        megaNewtonPerSquareMeterField = (EditText)view.findViewById(R.id.edtPressureConverterMegaNewtonPerSquareMeter);
        ouncePerSquareInchField = (EditText)view.findViewById(R.id.edtPressureConverterOuncePerSquareInch);
        ouncePerSquareFootField = (EditText)view.findViewById(R.id.edtPressureConverterOuncePerSquareFoot);
        poundPerSquareInchField = (EditText)view.findViewById(R.id.edtPressureConverterPoundPerSquareInch);
        poundPerSquareFootField = (EditText)view.findViewById(R.id.edtPressureConverterPoundPerSquareFoot);
        thousandPoundsPerSquareInchField = (EditText)view.findViewById(R.id.edtPressureConverterThousandPoundsPerSquareInch);
        tonUsPerSquareInchField = (EditText)view.findViewById(R.id.edtPressureConverterTon_U_S_PerSquareInch);
        tonUsPerSquareFootField = (EditText)view.findViewById(R.id.edtPressureConverterTon_U_S_PerSquareFoot);
        longTonUkPerSquareInchField = (EditText)view.findViewById(R.id.edtPressureConverterLongTon_U_K_PerSquareInch);
        longTonUkPerSquareFootField = (EditText)view.findViewById(R.id.edtPressureConverterLongTon_U_K_PerSquareFoot);
        inchOfMercuryField = (EditText)view.findViewById(R.id.edtPressureConverterInchOfMercury);
        centimeterOfMercuryField = (EditText)view.findViewById(R.id.edtPressureConverterCentimeterOfMercury);
        millimeterOfMercuryField = (EditText)view.findViewById(R.id.edtPressureConverterMillimeterOfMercury);
        meterOfWaterField = (EditText)view.findViewById(R.id.edtPressureConverterMeterOfWater);
        centimeterOfWaterField = (EditText)view.findViewById(R.id.edtPressureConverterCentimeterOfWater);
        millimeterOfWaterField = (EditText)view.findViewById(R.id.edtPressureConverterMillimeterOfWater);
        footOfWaterField = (EditText)view.findViewById(R.id.edtPressureConverterFootOfWater);
        inchOfWaterField = (EditText)view.findViewById(R.id.edtPressureConverterInchOfWater);
        physicalAtmosphereField = (EditText)view.findViewById(R.id.edtPressureConverterPhysicalAtmosphere);
        technicalAtmosphereField = (EditText)view.findViewById(R.id.edtPressureConverterTechnical);

        // Watchers are added only after every field has been looked up, because a watcher that
        // fires writes to all of them.
        addWatcher(millibarField, PressureUnit.Millibar);
        addWatcher(barField, PressureUnit.Bar);
        addWatcher(pascalField, PressureUnit.Pascal);
        addWatcher(kiloPascalField, PressureUnit.KiloPascal);
        addWatcher(hectoPascalField, PressureUnit.HectoPascal);
        addWatcher(megaPascalField, PressureUnit.MegaPascal);
        addWatcher(gramPerSquareCentimeterField, PressureUnit.GramPerSquareCentimeter);
        addWatcher(kilogramPerSquareCentimeterField, PressureUnit.KilogramPerSquareCentimeter);
        addWatcher(kilogramPerSquareMeterField, PressureUnit.KilogramPerSquareMeter);
        addWatcher(newtonPerSquareMillimeterField, PressureUnit.NewtonPerSquareMillimeter);
        addWatcher(newtonPerSquareCentimeterField, PressureUnit.NewtonPerSquareCentimeter);
        addWatcher(newtonPerSquareMeterField, PressureUnit.NewtonPerSquareMeter);
        addWatcher(kiloNewtonPerSquareMeterField, PressureUnit.KiloNewtonPerSquareMeter);
        addWatcher(megaNewtonPerSquareMeterField, PressureUnit.MegaNewtonPerSquareMeter);
        addWatcher(ouncePerSquareInchField, PressureUnit.OuncePerSquareInch);
        addWatcher(ouncePerSquareFootField, PressureUnit.OuncePerSquareFoot);
        addWatcher(poundPerSquareInchField, PressureUnit.PoundPerSquareInch);
        addWatcher(poundPerSquareFootField, PressureUnit.PoundPerSquareFoot);
        addWatcher(thousandPoundsPerSquareInchField, PressureUnit.ThousandPoundsPerSquareInch);
        addWatcher(tonUsPerSquareInchField, PressureUnit.Ton_U_S_PerSquareInch);
        addWatcher(tonUsPerSquareFootField, PressureUnit.Ton_U_S_PerSquareFoot);
        addWatcher(longTonUkPerSquareInchField, PressureUnit.LongTon_U_K_PerSquareInch);
        addWatcher(longTonUkPerSquareFootField, PressureUnit.LongTon_U_K_PerSquareFoot);
        addWatcher(inchOfMercuryField, PressureUnit.InchOfMercury);
        addWatcher(centimeterOfMercuryField, PressureUnit.CentimeterOfMercury);
        addWatcher(millimeterOfMercuryField, PressureUnit.MillimeterOfMercury);
        addWatcher(meterOfWaterField, PressureUnit.MeterOfWater);
        addWatcher(centimeterOfWaterField, PressureUnit.CentimeterOfWater);
        addWatcher(millimeterOfWaterField, PressureUnit.MillimeterOfWater);
        addWatcher(footOfWaterField, PressureUnit.FootOfWater);
        addWatcher(inchOfWaterField, PressureUnit.InchOfWater);
        addWatcher(physicalAtmosphereField, PressureUnit.PhysicalAtmosphere);
        addWatcher(technicalAtmosphereField, PressureUnit.TechnicalAtmosphere);

        // Needed by the watchers, which already run when the saved value is restored below
        decimalSeparator = String.valueOf(new DecimalFormatSymbols().getDecimalSeparator());

        // Only the kg/cm² text is restored; setting it fires that field's watcher, which
        // recomputes the other 32 fields from it, and an empty saved string takes the clear-all
        // path instead.
        if (savedInstanceState != null) {
            kilogramPerSquareCentimeterField.setText(savedInstanceState.getString("KilogramPerSquareCentimeter"));
        }

        return view;

    }

    /**
     * Reads the optional "param1" and "param2" strings when the fragment was created with
     * arguments; without arguments both stay null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            firstParam = getArguments().getString("param1");
            secondParam = getArguments().getString("param2");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the listener reference once the fragment leaves its activity.
        listener = null;
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // The field is null if the view was never created, for example when state is saved before
        // onCreateView has run; in that case nothing is stored under the key.
        if (kilogramPerSquareCentimeterField != null)
            savedInstanceState.putString("KilogramPerSquareCentimeter", kilogramPerSquareCentimeterField.getText().toString());
    }

    /**
     * Reacts to edits of one field and converts its value, read in that field's unit, into every
     * other unit; only onTextChanged does work, and the before and after callbacks are empty.
     */
    private class PressureTextWatcher implements TextWatcher {
        private EditText sourceField;
        private PressureUnit unit;
        private Context context;

        /**
         * Keeps the context passed in when onCreateView ran; it is used only to look up the error
         * message text.
         */
        public PressureTextWatcher(Context context, EditText field, PressureUnit unit) {
            this.context = context;
            this.sourceField = field;
            this.unit = unit;
        }

        /**
         * Empties all 33 fields, the source included; it runs while updating is set, so the change
         * events this causes in the other fields return at once.
         */
        private void clearAll() {
            millibarField.setText("");
            barField.setText("");
            pascalField.setText("");
            kiloPascalField.setText("");
            hectoPascalField.setText("");
            megaPascalField.setText("");
            gramPerSquareCentimeterField.setText("");
            kilogramPerSquareCentimeterField.setText("");
            kilogramPerSquareMeterField.setText("");
            newtonPerSquareMillimeterField.setText("");
            newtonPerSquareCentimeterField.setText("");
            newtonPerSquareMeterField.setText("");
            kiloNewtonPerSquareMeterField.setText("");
            megaNewtonPerSquareMeterField.setText("");
            ouncePerSquareInchField.setText("");
            ouncePerSquareFootField.setText("");
            poundPerSquareInchField.setText("");
            poundPerSquareFootField.setText("");
            thousandPoundsPerSquareInchField.setText("");
            tonUsPerSquareInchField.setText("");
            tonUsPerSquareFootField.setText("");
            longTonUkPerSquareInchField.setText("");
            longTonUkPerSquareFootField.setText("");
            inchOfMercuryField.setText("");
            centimeterOfMercuryField.setText("");
            millimeterOfMercuryField.setText("");
            meterOfWaterField.setText("");
            centimeterOfWaterField.setText("");
            millimeterOfWaterField.setText("");
            footOfWaterField.setText("");
            inchOfWaterField.setText("");
            physicalAtmosphereField.setText("");
            technicalAtmosphereField.setText("");
        }

        /**
         * Skips the field being edited so the user's text is not replaced by its formatted form:
         * typing "1." parses to 1.0, which the pattern would print as "1", removing the separator
         * just typed.
         */
        private void updateField(EditText field, double value, PressureUnit toUnit) {
            if (sourceField != field)
                field.setText(decimalFormat.format(PressureConverter.convertPressure(value, unit, toUnit)));
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // A change caused by this code's own setText calls, rather than by the user, stops
            // here.
            if (updating) return;

            // Set before any field is written, and every exit below clears it again; a value stuck
            // at true would make every field ignore the user.
            updating = true;
            if (s.length() == 0) {
                clearAll();
                updating = false;
                return;
            }
            String valueString = s.toString();
            // Keeps at least one integer digit and up to 15 fraction digits without trailing
            // zeros, so 0.5 prints as "0.5" and 2.0 as "2".
            decimalFormat.applyPattern("#0.###############");
            try {
                double convertedValue;
                // In a locale whose separator is ",", "1,5" becomes "1.5" and parses to 1.5;
                // parseDouble also accepts forms such as "1e3" (1000). Parsing comes first, so bad
                // input throws before any other field changes.
                convertedValue = Double.parseDouble(valueString.replace(decimalSeparator, "."));

                // Every unit is converted from the same parsed value rather than from a
                // neighbouring field, so rounding in one displayed field never feeds into another.
                updateField(millibarField, convertedValue, PressureUnit.Millibar);
                updateField(barField, convertedValue, PressureUnit.Bar);
                updateField(pascalField, convertedValue, PressureUnit.Pascal);
                updateField(kiloPascalField, convertedValue, PressureUnit.KiloPascal);
                updateField(hectoPascalField, convertedValue, PressureUnit.HectoPascal);
                updateField(megaPascalField, convertedValue, PressureUnit.MegaPascal);
                updateField(gramPerSquareCentimeterField, convertedValue, PressureUnit.GramPerSquareCentimeter);
                updateField(kilogramPerSquareCentimeterField, convertedValue, PressureUnit.KilogramPerSquareCentimeter);
                updateField(kilogramPerSquareMeterField, convertedValue, PressureUnit.KilogramPerSquareMeter);
                updateField(newtonPerSquareMillimeterField, convertedValue, PressureUnit.NewtonPerSquareMillimeter);
                updateField(newtonPerSquareCentimeterField, convertedValue, PressureUnit.NewtonPerSquareCentimeter);
                updateField(newtonPerSquareMeterField, convertedValue, PressureUnit.NewtonPerSquareMeter);
                updateField(kiloNewtonPerSquareMeterField, convertedValue, PressureUnit.KiloNewtonPerSquareMeter);
                updateField(megaNewtonPerSquareMeterField, convertedValue, PressureUnit.MegaNewtonPerSquareMeter);
                updateField(ouncePerSquareInchField, convertedValue, PressureUnit.OuncePerSquareInch);
                updateField(ouncePerSquareFootField, convertedValue, PressureUnit.OuncePerSquareFoot);
                updateField(poundPerSquareInchField, convertedValue, PressureUnit.PoundPerSquareInch);
                updateField(poundPerSquareFootField, convertedValue, PressureUnit.PoundPerSquareFoot);
                updateField(thousandPoundsPerSquareInchField, convertedValue, PressureUnit.ThousandPoundsPerSquareInch);
                updateField(tonUsPerSquareInchField, convertedValue, PressureUnit.Ton_U_S_PerSquareInch);
                updateField(tonUsPerSquareFootField, convertedValue, PressureUnit.Ton_U_S_PerSquareFoot);
                updateField(longTonUkPerSquareInchField, convertedValue, PressureUnit.LongTon_U_K_PerSquareInch);
                updateField(longTonUkPerSquareFootField, convertedValue, PressureUnit.LongTon_U_K_PerSquareFoot);
                updateField(inchOfMercuryField, convertedValue, PressureUnit.InchOfMercury);
                updateField(centimeterOfMercuryField, convertedValue, PressureUnit.CentimeterOfMercury);
                updateField(millimeterOfMercuryField, convertedValue, PressureUnit.MillimeterOfMercury);
                updateField(meterOfWaterField, convertedValue, PressureUnit.MeterOfWater);
                updateField(centimeterOfWaterField, convertedValue, PressureUnit.CentimeterOfWater);
                updateField(millimeterOfWaterField, convertedValue, PressureUnit.MillimeterOfWater);
                updateField(footOfWaterField, convertedValue, PressureUnit.FootOfWater);
                updateField(inchOfWaterField, convertedValue, PressureUnit.InchOfWater);
                updateField(physicalAtmosphereField, convertedValue, PressureUnit.PhysicalAtmosphere);
                updateField(technicalAtmosphereField, convertedValue, PressureUnit.TechnicalAtmosphere);
            } catch (Exception ex) {
                // Any exception, including the NumberFormatException from parsing, ends here; the
                // other fields keep their previous values and the edited field shows the error
                // text.
                sourceField.setError(context.getString(R.string.Invalidate_value));
            } finally {
                // Runs on success and on failure alike, so the guard is released after every
                // conversion attempt.
                updating = false;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
