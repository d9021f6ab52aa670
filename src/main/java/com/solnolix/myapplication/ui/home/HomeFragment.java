/*
 * Builds a service request form and sends it as a mail. onCreateView binds the views and wires the
 * listeners. A multi-choice dialog lets the user pick service types: its tick listener keeps the
 * picked positions in mUserItems, and OK turns them into the comma-separated text held in item and
 * shown in textView. Two radio buttons choose a site and set a hint text. Ticking the checkbox
 * enables submit, which reads the fields and the picked site and either mails the request or shows
 * a toast.
 */
package com.solnolix.myapplication.ui.home;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.solnolix.myapplication.JavaMailAPI;
import com.solnolix.myapplication.R;

import java.util.ArrayList;

public class HomeFragment extends Fragment {
    TextView textView, textView2;

    EditText name, cname, address, pnum, desc;
    Button submit;
    /**
     * Runs parallel to listItems and is passed to the dialog, which updates it as boxes are
     * ticked, so reopening the dialog shows the earlier ticks.
     */
    boolean[] checkedItems;
    /**
     * Positions of ticked items, kept in the order they were ticked.
     */
    ArrayList<Integer> mUserItems = new ArrayList<>();
    String[] listItems;
    RadioGroup rgrp;
    RadioButton rbtn1, rbtn2, rbtn;
    CheckBox cb;
    /**
     * Comma-joined names of the picked items, rebuilt each time OK is pressed.
     */
    String item;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        final View root = inflater.inflate(R.layout.fragment_home, container, false);
        Button button = root.findViewById(R.id.button2);
        textView = root.findViewById(R.id.textView);
        name = root.findViewById(R.id.editText);
        cname = root.findViewById(R.id.editText2);
        address = root.findViewById(R.id.editText3);
        pnum = root.findViewById(R.id.editText4);
        desc = root.findViewById(R.id.editText5);
        submit = root.findViewById(R.id.button);
        rgrp = root.findViewById(R.id.rgroup);
        rbtn1 = root.findViewById(R.id.radioButton);
        rbtn2 = root.findViewById(R.id.radioButton3);
        textView2 = root.findViewById(R.id.textView2);
        cb = root.findViewById(R.id.checkBox);

        listItems = getResources().getStringArray(R.array.chooice_items);
        // Same length as listItems, so every dialog position has its own flag.
        checkedItems = new boolean[listItems.length];
        // A new view starts with no ticks, so the picked positions and their text start empty too.
        mUserItems.clear();
        item = "";
        submit.setEnabled(false);
        // The checkbox toggles whether the form can be submitted
        cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the checkbox, so a tick restored after a rotation is not inverted.
                if (!cb.isChecked()) {
                    submit.setEnabled(false);
                } else {
                    submit.setEnabled(true);
                }
            }
        });
        if (cb != null) {
            // Lets links in the checkbox label respond to taps.
            cb.setMovementMethod(LinkMovementMethod.getInstance());
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder mBuilder = new AlertDialog.Builder(getContext());
                mBuilder.setTitle("Choice");
                mBuilder.setMultiChoiceItems(listItems, checkedItems, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int position, boolean isChecked) {

                        if (isChecked) {
                            // Appends, so the final text follows tick order rather than list
                            // order: ticking position 2 and then position 0 gives the name at 2,
                            // then the name at 0.
                            mUserItems.add(position);
                        } else {
                            // The cast selects remove(Object), which deletes the value;
                            // remove(int) would delete by index, so for [2, 0], unticking 0 would
                            // wrongly drop the 2.
                            mUserItems.remove((Integer) position);
                        }
                    }
                });
                // Back presses and outside taps cannot close the dialog, so only OK or Cancel ends
                // it.
                mBuilder.setCancelable(false);
                mBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        item = "";
                        // For mUserItems [1, 3] this builds listItems[1] + ", " + listItems[3];
                        // the separator is skipped after the last entry.
                        for (int i = 0; i < mUserItems.size(); i++) {
                            item = item + listItems[mUserItems.get(i)];
                            if (i != mUserItems.size() - 1) {
                                item = item + ", ";
                            }
                        }
                        textView.setText(item);
                    }
                });
                mBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Closes the dialog without touching item or textView; tick changes made
                        // in it stay in checkedItems and mUserItems.
                        dialog.dismiss();
                    }
                });
                AlertDialog mDialog = mBuilder.create();
                mDialog.show();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String Name = name.getText().toString();
                String Cname = cname.getText().toString();
                String addr = address.getText().toString();
                String phn = pnum.getText().toString();
                String description = desc.getText().toString();
                // Stays empty until OK has been pressed once.
                String service = item;
                // Returns -1 when no button is checked, and findViewById returns null for that id.
                int selectedId = rgrp.getCheckedRadioButtonId();
                rbtn = root.findViewById(selectedId);
                // No site chosen yet counts as an empty field
                String site = rbtn != null ? rbtn.getText().toString() : "";
                String message = "Name:" + Name + "\nCompany Name:" + Cname + "\nAddress:" + addr +
                        "\nPhone Number:" + phn + "\nTypes of Service:" + service +
                        "\nSite:" + site + "\nDescription:" + description;

                String subject = "New Request from " + Name;
                // The service text is not among the checked fields, so a request can be sent with
                // no service picked.
                if (!Name.isEmpty() && !Cname.isEmpty() && !addr.isEmpty() && !phn.isEmpty()
                        && !description.isEmpty() && !site.isEmpty()) {
                    // The recipient, subject and message are passed to JavaMailAPI together with
                    // the view's context, and execute is then called on it.
                    JavaMailAPI javaMailAPI = new
                            JavaMailAPI(root.getContext(), "requests@inbox.example", subject, message);
                    javaMailAPI.execute();
                } else {
                    Toast.makeText(root.getContext(), "All fields are required", Toast.LENGTH_SHORT).show();
                }
            }
        });
        rbtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // These listeners only change the hint text; the radio group itself tracks which
                // site is selected.
                textView2.setText("It may Vary");
            }
        });

        rbtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                textView2.setText("");
            }
        });
        return root;
    }
}
