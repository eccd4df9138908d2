package app.advertise.elvotec;

import de.teldetec.kleinanzeigen.advertise.presentation.view.elvotec.ElvoTecView;

/**
 * Contract shared by the ElvoTec form widgets: a type, an ElvoTecView reference, a value exchanged
 * as a string, and error clearing.
 */
public interface ElvoTecInput {
    void clearError();

    ElvoTecView getElvoTec();

    int getType();

    String getValue();

    void setElvoTec(ElvoTecView elvoTecView);

    void setType(int type);

    void setValue(String value);
}
