/*
 * Keeps seventeen energy fields in step: when the user edits any one of them, its text is parsed
 * using the current locale's decimal separator, converted from that field's unit by
 * EnergyConverter, and written into every other field. onCreateView finds the fields, attaches one
 * watcher per field carrying that field's unit, and records the locale's decimal separator. Each
 * watcher is an inner class that reads and writes the fragment's fields directly. All watchers
 * share the fragment's updating flag and DecimalFormat, so the writes one watcher makes do not
 * start conversions in the others.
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
import com.quavotix.eengineering.free.units.EnergyConverter;
import com.quavotix.eengineering.free.units.EnergyConverter.EnergyUnit;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;

public class EnergyAndWorkConverterFragment extends Fragment {
    private String firstParam;
    private String secondParam;

    private EnergyAndWorkListener listener;

    private EditText jouleField;
    private EditText kiloJouleField;
    private EditText megaJouleField;
    private EditText quadField;
    private EditText thermField;
    private EditText btuField;
    private EditText mmbtuField;
    private EditText footPoundField;
    private EditText calorieField;
    private EditText kiloCalorieField;
    private EditText megaCalorieField;
    private EditText metreKilogramField;
    private EditText wattSecondField;
    private EditText wattHourField;
    private EditText kiloWattHourField;
    private EditText ergField;
    private EditText electronvoltField;

    /**
     * Decimal separator of the default locale, set in onCreateView; each watcher replaces it with
     * "." before parsing, so in a locale using a comma the entry "2,5" is read as 2.5.
     */
    private String decimalSeparator;
    /**
     * True while one watcher is writing into the other fields; every watcher returns at once while
     * it is set, which stops each setText from starting a nested conversion.
     */
    private boolean updating = false;
    /**
     * Locale-aware formatter shared by all watchers; the pattern is applied on every edit, before
     * any value is formatted.
     */
    private DecimalFormat decimalFormat = (DecimalFormat)NumberFormat.getNumberInstance();

    public EnergyAndWorkConverterFragment() {
    }

    /**
     * The watcher reads this field's text as a value in unit, and skips this field when writing
     * results.
     */
    private void bindWatcher(EditText field, EnergyUnit unit) {
        field.addTextChangedListener(new EnergyAndWorkTextWatcher(getContext(), field, unit));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_converter_energy_and_work, container, false);

        jouleField = view.findViewById(R.id.edtEnergyAndWorkConverterJoule);
        kiloJouleField = view.findViewById(R.id.edtEnergyAndWorkConverterKiloJoule);
        megaJouleField = view.findViewById(R.id.edtEnergyAndWorkConverterMegaJoule);
        quadField = view.findViewById(R.id.edtEnergyAndWorkConverterQuad);
        thermField = view.findViewById(R.id.edtEnergyAndWorkConverterTherm);
        btuField = view.findViewById(R.id.edtEnergyAndWorkConverterBTU);
        mmbtuField = view.findViewById(R.id.edtEnergyAndWorkConverterMMBTU);
        footPoundField = view.findViewById(R.id.edtEnergyAndWorkConverterFootPound);
        calorieField = view.findViewById(R.id.edtEnergyAndWorkConverterCalorie);
        kiloCalorieField = view.findViewById(R.id.edtEnergyAndWorkConverterKiloCalorie);
        megaCalorieField = view.findViewById(R.id.edtEnergyAndWorkConverterMegaCalorie);
        metreKilogramField = view.findViewById(R.id.edtEnergyAndWorkConverterMetreKilogram);
        wattSecondField = view.findViewById(R.id.edtEnergyAndWorkConverterWattSecond);
        wattHourField = view.findViewById(R.id.edtEnergyAndWorkConverterWattHour);
        kiloWattHourField = view.findViewById(R.id.edtEnergyAndWorkConverterKiloWattHour);
        ergField = view.findViewById(R.id.edtEnergyAndWorkConverterErg);
        electronvoltField = view.findViewById(R.id.edtEnergyAndWorkConverterElectronvolt);

        bindWatcher(jouleField, EnergyUnit.Joule);
        bindWatcher(kiloJouleField, EnergyUnit.KiloJoule);
        bindWatcher(megaJouleField, EnergyUnit.MegaJoule);
        bindWatcher(quadField, EnergyUnit.Quad);
        bindWatcher(thermField, EnergyUnit.Therm);
        bindWatcher(btuField, EnergyUnit.BTU);
        bindWatcher(mmbtuField, EnergyUnit.MMBTU);

        bindWatcher(footPoundField, EnergyUnit.FootPound);
        bindWatcher(calorieField, EnergyUnit.Calorie);
        bindWatcher(kiloCalorieField, EnergyUnit.KiloCalorie);
        bindWatcher(megaCalorieField, EnergyUnit.MegaCalorie);
        bindWatcher(metreKilogramField, EnergyUnit.MetreKilogram);
        bindWatcher(wattSecondField, EnergyUnit.WattSecond);
        bindWatcher(wattHourField, EnergyUnit.WattHour);
        bindWatcher(kiloWattHourField, EnergyUnit.KiloWattHour);
        bindWatcher(ergField, EnergyUnit.Erg);
        bindWatcher(electronvoltField, EnergyUnit.Electronvolt);

        // Read before any edit can happen, since every watcher's parse step depends on it.
        DecimalFormatSymbols dfs = new DecimalFormatSymbols();
        decimalSeparator = String.valueOf(dfs.getDecimalSeparator());

        // This runs after the watchers are bound, so restoring the joule text also converts it
        // into every other field; joule is the only value onSaveInstanceState stores.
        if (savedInstanceState != null) {
            jouleField.setText(savedInstanceState.getString("Joule"));
        }

        return view;
    }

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

        listener = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The view may not have been created yet, in which case nothing is saved.
        if (jouleField != null) {
            outState.putString("Joule", jouleField.getText().toString());
        }
    }

    public interface EnergyAndWorkListener {
    }

    /**
     * Converts an edit of one field into all other fields, using the fragment's shared flag,
     * formatter and field references.
     */
    private class EnergyAndWorkTextWatcher implements TextWatcher {

        private EditText textField;
        private EnergyUnit unit;
        private Context context;

        public EnergyAndWorkTextWatcher(Context context, EditText textField, EnergyUnit unit) {
            this.context = context;
            this.textField = textField;
            this.unit = unit;
        }

        /**
         * Setting "" fires each field's watcher, but those return early because the caller has
         * already set updating.
         */
        private void clearAllFields() {
            jouleField.setText("");
            kiloJouleField.setText("");
            megaJouleField.setText("");
            quadField.setText("");
            thermField.setText("");
            btuField.setText("");
            mmbtuField.setText("");
            footPoundField.setText("");
            calorieField.setText("");
            kiloCalorieField.setText("");
            megaCalorieField.setText("");
            metreKilogramField.setText("");
            wattSecondField.setText("");
            wattHourField.setText("");
            kiloWattHourField.setText("");
            ergField.setText("");
            electronvoltField.setText("");
        }

        /**
         * Writes initialValue, read in this watcher's unit, into targetField as targetUnit,
         * skipping the edited field so the user's own text is not replaced. Quad results and any
         * electronvolt input or output use String.valueOf, which can give exponent form such as
         * 1.0E-20; the shared pattern keeps at most 15 fraction digits, so values that small would
         * otherwise show as 0.
         */
        private void convertInto(EditText targetField, double initialValue, EnergyUnit targetUnit) {
            if (textField != targetField) {
                if (
                      targetField == quadField ||
                      targetField == electronvoltField ||
                      textField == electronvoltField
                    ) {
                    targetField.setText(String.valueOf(EnergyConverter.convertEnergy(initialValue, unit, targetUnit)));
                }
                else {
                    targetField.setText(decimalFormat.format(EnergyConverter.convertEnergy(initialValue, unit, targetUnit)));
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // The change came from another watcher's setText; converting it would write back into
            // the field the user is editing.
            if (updating) return;

            updating = true;

            // Emptying any field empties all of them; the flag is reset here because this return
            // comes before the try, so the finally block does not run.
            if (s.length() == 0) {
                clearAllFields();
                updating = false;
                return;
            }

            String value = s.toString();

            // The pattern has no grouping separators and drops trailing zeros (2.0 becomes "2",
            // 1234.5 becomes "1234,5" in a comma locale), so formatted results can be read back by
            // the same replace-and-parse step when the user then edits one of them.
            decimalFormat.applyPattern("#0.###############");

            try {
                // Text that does not parse, such as a lone "-" or ".", goes to the catch before
                // any field is written: the edited field shows an error and the others keep their
                // previous values.
                double initialValue = Double.parseDouble(value.replace(decimalSeparator, "."));
                convertInto(jouleField, initialValue, EnergyUnit.Joule);
                convertInto(kiloJouleField, initialValue, EnergyUnit.KiloJoule);
                convertInto(megaJouleField, initialValue, EnergyUnit.MegaJoule);
                convertInto(quadField, initialValue, EnergyUnit.Quad);
                convertInto(thermField, initialValue, EnergyUnit.Therm);
                convertInto(btuField, initialValue, EnergyUnit.BTU);
                convertInto(mmbtuField, initialValue, EnergyUnit.MMBTU);
                convertInto(footPoundField, initialValue, EnergyUnit.FootPound);
                convertInto(calorieField, initialValue, EnergyUnit.Calorie);
                convertInto(kiloCalorieField, initialValue, EnergyUnit.KiloCalorie);
                convertInto(megaCalorieField, initialValue, EnergyUnit.MegaCalorie);
                convertInto(metreKilogramField, initialValue, EnergyUnit.MetreKilogram);
                convertInto(wattSecondField, initialValue, EnergyUnit.WattSecond);
                convertInto(wattHourField, initialValue, EnergyUnit.WattHour);
                convertInto(kiloWattHourField, initialValue, EnergyUnit.KiloWattHour);
                convertInto(ergField, initialValue, EnergyUnit.Erg);
                convertInto(electronvoltField, initialValue, EnergyUnit.Electronvolt);
            }
            catch (Exception e) {
                textField.setError(context.getString(R.string.Invalidate_value));
            }
            finally {
                // Reset on both success and failure, or every later edit would be ignored.
                updating = false;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
