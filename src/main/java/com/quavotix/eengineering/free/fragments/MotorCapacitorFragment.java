/*
 * Sizes a run capacitor and a start capacitor for a motor from rated power, line voltage,
 * efficiency and power factor typed by the user. onClick checks the four fields in turn and parses
 * them. It gets the full-load current from MotorCalculations.threePhaseCurrent, picks a
 * run-capacitance rule by spinner position, derives the start value from the run value and writes
 * both in µF. A MotorException code marks the power factor or efficiency field, and any other
 * failure resets both results. Both result texts are saved and restored when the fragment is
 * recreated.
 */
package com.quavotix.eengineering.free.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.quavotix.eengineering.free.R;
import com.quavotix.eengineering.free.circuit.MotorCapacitors;
import com.quavotix.eengineering.free.motor.MotorCalculations;
import com.quavotix.eengineering.free.motor.MotorException;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class MotorCapacitorFragment extends Fragment implements View.OnClickListener{

    private TextView startCapacitorView = null;
    private TextView runCapacitorView = null;
    private String argument1;
    private String argument2;
    private DecimalFormat decimalFormat = null;
    private MotorCapacitorListener listener;
    private EditText powerInput;
    private EditText voltageInput;
    private EditText powerFactorInput;
    private EditText efficiencyInput;
    private Spinner capacitorSpinner;


    public MotorCapacitorFragment() {
        // The formatter is made in the constructor, so it exists before any click. onClick sets
        // its pattern each time it formats.
        decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance();
    }

    /**
     * Both results return to "0 µF", the same text used as the restore default, and focus moves to
     * the empty field.
     */
    private void resetAndFocus(EditText edtFocus) {

        startCapacitorView.setText("0 µF");
        runCapacitorView.setText("0 µF");
        edtFocus.requestFocus();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View inflatedView = inflater.inflate(R.layout.fragment_capacitor_start_single_phase_motor, container, false);

        powerInput = inflatedView.findViewById(R.id.txtMotorPower);
        voltageInput = inflatedView.findViewById(R.id.txtLineVoltage);
        powerFactorInput = inflatedView.findViewById(R.id.txtPowerFactor);
        efficiencyInput = inflatedView.findViewById(R.id.txtEngineEfficiency);
        capacitorSpinner = inflatedView.findViewById(R.id.spnCapacitorForMotor);
        startCapacitorView = inflatedView.findViewById(R.id.tvStartcapacitor);
        runCapacitorView = inflatedView.findViewById(R.id.tvRunCapacitor);
        Button btnCapacitor = inflatedView.findViewById(R.id.btnCalculateMotorcapacitors);
        btnCapacitor.setOnClickListener(this);

        // Keys and the "0 µF" defaults match what onSaveInstanceState writes and what resetAndFocus shows.
        if(savedInstanceState!=null) {
            startCapacitorView.setText(savedInstanceState.getString("StartcapacitorSave", "0 µF"));
            runCapacitorView.setText(savedInstanceState.getString("RunCapacitorSave", "0 µF"));
        }

        return inflatedView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            argument1 = getArguments().getString("param1");
            argument2 = getArguments().getString("param2");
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
        // Both result views are bound together in onCreateView, so checking one is enough to know
        // the other is set too.
        if (startCapacitorView != null) {
            outState.putString("StartcapacitorSave", startCapacitorView.getText().toString());
            outState.putString("RunCapacitorSave", runCapacitorView.getText().toString());
        }
    }

    public interface MotorCapacitorListener {

    }

    @Override
    public void onClick(View v) {

        int capacitorChoiceSelected = capacitorSpinner.getSelectedItemPosition();

        String voltage = voltageInput.getText().toString();

        // Fields are checked in the order voltage, power, efficiency, power factor. The first
        // empty one in that order gets focus, and later fields are not read.
        if (voltage.isEmpty()) {
            resetAndFocus(voltageInput);
            return;
        }

        String power = powerInput.getText().toString();

        if (power.isEmpty()) {
            resetAndFocus(powerInput);
            return;
        }

        String engineEfficiency = efficiencyInput.getText().toString();

        if (engineEfficiency.isEmpty()) {
            resetAndFocus(efficiencyInput);
            return;
        }

        String powerFactor = powerFactorInput.getText().toString();

        if (powerFactor.isEmpty()) {
            resetAndFocus(powerFactorInput);
            return;
        }

        try {

            // A non-numeric entry throws here. It lands in the general handler, which puts both
            // views back to "0 µF".
            double lineVoltage = Double.parseDouble(voltage);
            double ratedPower = Double.parseDouble(power);
            double acceptableEfficiency = Double.parseDouble(engineEfficiency);
            double acceptablePowerFactor = Double.parseDouble(powerFactor);

            MotorCapacitors capacitors = new MotorCapacitors();

            // Both run-capacitance rules below take this full-load current together with the line
            // voltage. A MotorException thrown by this call or by the capacitor calls is handled
            // below by its code.
            double current_draw_at_full_load = MotorCalculations.threePhaseCurrent(ratedPower, lineVoltage, acceptableEfficiency, acceptablePowerFactor);

            double runCapacitance;

            // Spinner position 0 (delta) selects deltaRunCapacitance and every other position (star)
            // selects starRunCapacitance. That first value is the run capacitor; the start view
            // shows startCapacitance of it, 2.5 times the run capacitor.
            if (capacitorChoiceSelected == 0) {

                runCapacitance = capacitors.deltaRunCapacitance(
                        current_draw_at_full_load, lineVoltage);
            }
            else{

                runCapacitance = capacitors.starRunCapacitance(
                        current_draw_at_full_load, lineVoltage);
            }

            double startCapacitance = capacitors.startCapacitance(runCapacitance);

            // The pattern "#0.###" gives at most three decimals with the default locale's
            // separator, so 45.12345 shows as "45.123" and 60 as "60".
            decimalFormat.applyPattern("#0.###");

            // The value, "µ" and "F" are joined with no space, so a run value of 45.123 reads
            // "45.123µF".
            StringBuilder sbCapacitor = new StringBuilder();
            sbCapacitor.append(decimalFormat.format(runCapacitance));
            sbCapacitor.append("µ");
            sbCapacitor.append("F");

            runCapacitorView.setText(sbCapacitor);

            // Clears the builder so the start value is not appended after the run value's text.
            sbCapacitor.setLength(0);

            sbCapacitor.append(decimalFormat.format(startCapacitance));
            sbCapacitor.append("µ");
            sbCapacitor.append("F");

            startCapacitorView.setText(sbCapacitor);

        }catch (MotorException e){

            // Code 1 marks the power factor field and code 2 the efficiency field; any other code
            // sets no error. For every MotorException, both result views keep whatever they showed
            // before this click.
            switch (e.getCode()) {

                case 1:
                    powerFactorInput.setError(getContext().getString(R.string.Invalidate_value));
                    break;

                case 2:
                    efficiencyInput.setError(getContext().getString(R.string.Invalidate_value));
                    break;
            }
        }
        catch (Exception ex){
            // Reached on a NumberFormatException from parsing or any other failure. It puts both
            // results back to "0 µF" and does not move focus.
            startCapacitorView.setText("0 µF");
            runCapacitorView.setText("0 µF");
        }

    }
}
