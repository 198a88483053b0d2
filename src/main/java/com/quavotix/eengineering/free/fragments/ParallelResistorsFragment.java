/*
 * Computes the parallel combination of up to four resistors, each given as a number plus a unit
 * chosen in its own spinner. onCreateView fills two lists, resistorInputs and unitSpinners, in the
 * same order, so index i pairs a field with its spinner. onClick builds a ResistorValue for each
 * non-empty field. When at least two exist, it passes them to the shared calculator's
 * parallelTotal and shows the value followed by "Ω". The result text is saved and restored through
 * the instance-state Bundle.
 */
package com.quavotix.eengineering.free.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.quavotix.eengineering.free.R;
import com.quavotix.eengineering.free.ResistorCalculator;

import java.util.ArrayList;
import java.util.List;

public class ParallelResistorsFragment extends Fragment implements View.OnClickListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String firstArg;
    private String secondArg;

    private ParallelResistorsCallback callback;

    /**
     * A shared instance, used here only for parallelTotal.
     */
    private ResistorCalculator calculator = new ResistorCalculator();
    /**
     * Filled in onCreateView; entry i must be the field that belongs with entry i of unitSpinners.
     */
    private List<EditText> resistorInputs = new ArrayList<>();
    private List<Spinner> unitSpinners = new ArrayList<>();
    private TextView resultView = null;

    public ParallelResistorsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view =  inflater.inflate(R.layout.fragment_parallel_resistors, container, false);

        View resistResultButton = view.findViewById(R.id.btnCalculateResistance);
        resistResultButton.setOnClickListener(this);
        // The lists are emptied and filled again, so they hold the views of this inflate even when
        // the view is made again.
        this.resistorInputs.clear();
        this.unitSpinners.clear();
        if (this.resistorInputs.size() == 0) {
            // The order of these calls sets the index onClick uses for each field.
            resistorInputs.add((EditText) view.findViewById(R.id.edtpResistor1));
            resistorInputs.add((EditText) view.findViewById(R.id.edtpResistor2));
            resistorInputs.add((EditText) view.findViewById(R.id.edtpResistor3));
            resistorInputs.add((EditText) view.findViewById(R.id.edtpResistor4));
        }
        if (this.unitSpinners.size() == 0) {
            // The spinners are added in the same order as the fields, so each spinner sits at its
            // field's index.
            unitSpinners.add((Spinner) view.findViewById(R.id.spnSelectFirstRes));
            unitSpinners.add((Spinner) view.findViewById(R.id.spnSelectSecondRes));
            unitSpinners.add((Spinner) view.findViewById(R.id.spnThirdSecondRes));
            unitSpinners.add((Spinner) view.findViewById(R.id.spnFourthSecondRes));
        }
        this.resultView = (TextView) view.findViewById(R.id.txtViewResult);
        if (savedInstanceState != null)
        {
            // The key must match the one written in onSaveInstanceState.
            this.resultView.setText(savedInstanceState.getCharSequence("textResultPar"));
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.firstArg = getArguments().getString(ARG_PARAM1);
            this.secondArg = getArguments().getString(ARG_PARAM2);
        }
    }

    public interface ParallelResistorsCallback {
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.callback = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (this.resultView != null)
            outState.putCharSequence("textResultPar", this.resultView.getText());
    }

    @Override
    public void onClick(View view)
    {
        // The result is reset first, so every early return below leaves "0" on screen.
        this.resultView.setText("0");
        List<ResistorCalculator.ResistorValue> values = new ArrayList<>();

        // Holds the index of the first blank field, to focus on when too few values are given.
        int firstEmptyIndex = -1;
        try {
            for (int i = 0; i < this.resistorInputs.size(); i++) {
                String resistorValueStr = resistorInputs.get(i).getText().toString();
                if (resistorValueStr.equals("")) {
                    if (firstEmptyIndex == -1)
                        firstEmptyIndex = i;
                } else {
                    // ResistorValue is an inner class, so creating one needs an enclosing
                    // ResistorCalculator instance.
                    ResistorCalculator calculator = new ResistorCalculator();
                    ResistorCalculator.ResistorValue rv = calculator.new ResistorValue();
                    // A field that Double.parseDouble rejects, such as "4k7", throws and ends the
                    // click with the result still "0".
                    rv.value = Double.parseDouble(resistorValueStr);
                    // The ohm sign is stripped so that only the prefix remains; an item "kΩ"
                    // becomes "k".
                    rv.unit = ((String) unitSpinners.get(i).getSelectedItem()).replace("Ω", "");
                    values.add(rv);
                }
            }
            // Needs at least two filled fields. With zero or one filled, at least three of the
            // four are blank, so firstEmptyIndex is already set and the focus call below has a
            // valid index.
            if (values.size() > 1) {
                ResistorCalculator.ResistorValue result = calculator.parallelTotal(values);
                // Only result.value is shown; the unit field of the result is not appended.
                this.resultView.setText(result.value + "Ω");
            }
            else {
                this.resistorInputs.get(firstEmptyIndex).requestFocus();
                return;
            }
        }
        catch (Exception e) {
            // Any exception, including a parse failure, ends the click silently with the "0" set
            // at the start.
            return;
        }
    }

}
