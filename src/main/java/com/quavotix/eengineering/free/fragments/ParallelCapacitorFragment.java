/*
 * Combines up to four capacitors wired in parallel, each entered as a number with a unit prefix
 * from its own spinner, and shows the total in farads with an engineering prefix. onCreateView
 * fills two index-aligned lists with the row inputs and spinners and restores the last result.
 * onClick turns each non-empty row into a ResistorNetwork.Quantity and combines them once there
 * are at least two. It then rounds the value up at two decimals and formats it; with fewer values
 * it focuses the first empty row instead. The result text is saved and restored when the fragment
 * is recreated.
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
import com.quavotix.eengineering.free.calc.EngValue;
import com.quavotix.eengineering.free.circuit.ResistorNetwork;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class ParallelCapacitorFragment extends Fragment implements View.OnClickListener {

    /**
     * The rows are held as two lists that onClick pairs by index: the input at index i goes with
     * the spinner at index i.
     */
    private List<EditText> capacitorInputs =  new ArrayList<EditText>();
    private List<Spinner> capacitorSpinners = new ArrayList<Spinner>();
    private TextView resultView = null;
    private String argument1;
    private String argument2;
    private ParallelCapacitorListener listener;
    /**
     * One calculator serves every click; onClick builds a new quantity list each time.
     */
    private ResistorNetwork calculator = new ResistorNetwork();

    public ParallelCapacitorFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View inflatedView = inflater.inflate(R.layout.fragment_capacitors_in_parallel, container, false);

        // Emptied and filled again for each new view, so the lists hold the widgets shown. Index i
        // in both lists must refer to the same row.
        capacitorInputs.clear();
        capacitorSpinners.clear();
        if (capacitorInputs.size() == 0){

            capacitorInputs.add((EditText) inflatedView.findViewById(R.id.edtpCapacitor1));
            capacitorInputs.add((EditText) inflatedView.findViewById(R.id.edtpCapacitor2));
            capacitorInputs.add((EditText) inflatedView.findViewById(R.id.edtpCapacitor3));
            capacitorInputs.add((EditText) inflatedView.findViewById(R.id.edtpCapacitor4));

        }

        if (capacitorSpinners.size() == 0){

            capacitorSpinners.add((Spinner) inflatedView.findViewById(R.id.spnSelectFirstCapacitor));
            capacitorSpinners.add((Spinner) inflatedView.findViewById(R.id.spnSelectSecondCapacitor));
            capacitorSpinners.add((Spinner) inflatedView.findViewById(R.id.spnThirdSecondCapacitor));
            capacitorSpinners.add((Spinner) inflatedView.findViewById(R.id.spnFourthSecondCapacitor));

        }

        Button btnCapacitor = inflatedView.findViewById(R.id.btnCalculateCapacitor);
        btnCapacitor.setOnClickListener(this);
        resultView = inflatedView.findViewById(R.id.txtViewResultCapacitor);
        if(savedInstanceState!=null) {
            // The key must match the one written in onSaveInstanceState.
            resultView.setText(savedInstanceState.getString("ViewResultCapacitorSave"));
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

        if (resultView != null)
            outState.putString("ViewResultCapacitorSave", resultView.getText().toString());
    }

    public interface ParallelCapacitorListener {


    }

    @Override
    public void onClick(View v) {

        // Starting from "0" means that any exit without a result leaves "0" on screen, whether it
        // is a focus move or an exception swallowed below.
        resultView.setText("0");

        List<ResistorNetwork.Quantity> qties = new ArrayList<ResistorNetwork.Quantity>();

        // Stays -1 until an empty row is seen, then holds the lowest empty index.
        int firstEmptyIndex = -1;

        try {

            for (int i = 0; i < capacitorInputs.size(); i++) {

                String capacitor_value = capacitorInputs.get(i).getText().toString();

                if (capacitor_value.isEmpty() == true) {

                    if (firstEmptyIndex == -1) {

                        firstEmptyIndex = i;
                    }

                    continue;
                }

                ResistorNetwork.Quantity qty = ResistorNetwork.newQuantity();

                // Text that is not a number throws here and ends the whole click, even if the
                // other rows are valid.
                qty.value = Double.parseDouble(capacitor_value);
                qty.unit = (String) capacitorSpinners.get(i).getSelectedItem();
                // Removing "F" leaves only the prefix, so "nF" becomes "n" and a plain "F" becomes
                // an empty unit.
                qty.unit = qty.unit.replace("F", "");

                qties.add(qty);


            }

            // At least two values are needed. With four rows, one or zero values means three or
            // more rows are empty, so firstEmptyIndex is 0 or greater in the else branch. For
            // example, if only the second row is filled, focus goes to the first row.
            if (qties.size() > 1) {

                StringBuilder sbCapacitor = new StringBuilder();

                // Capacitances in parallel add the way resistances in series do, so the list goes
                // to series.
                ResistorNetwork.Quantity result1 = calculator.series(qties);

                EngValue eng = EngValue.autoPrefix(result1.value);

                if (eng.getPrefix() == "c") {
                    eng = EngValue.convertPrefix(eng, "m");
                }

                // UP rounds away from zero at two decimals, so 4.701 becomes 4.71. The value is
                // first taken to 15 significant digits, so a double a hair above 4.7 is not rounded
                // up to 4.71. The "#0.###" pattern then never sees more than two decimals.
                BigDecimal bd = new BigDecimal(eng.getValue(), new MathContext(15));
                bd = bd.setScale(2, RoundingMode.UP);
                double rounded = bd.doubleValue();

                // A new locale-dependent formatter is made on each click. The pattern "#0.###"
                // drops trailing zeros, so the rounded 4.70 shows as "4.7".
                DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance();
                decimalFormat.applyPattern("#0.###");


                // The value, prefix and "F" are joined, so 4.7 with prefix µ gives "4.7µF".
                sbCapacitor.append(decimalFormat.format(rounded));
                sbCapacitor.append(eng.getPrefix());
                sbCapacitor.append("F");

                resultView.setText(sbCapacitor);

            }
            else
                capacitorInputs.get(firstEmptyIndex).requestFocus();

        }
        catch (Exception ex){


        }

    }
}
