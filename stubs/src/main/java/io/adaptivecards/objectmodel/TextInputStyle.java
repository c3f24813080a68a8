// Stand-in for the Adaptive Cards renderer (io.adaptivecards), written from the app's calls: an Input.Text's "style".
package io.adaptivecards.objectmodel;

public enum TextInputStyle {
    Text, Tel, Url, Email
}
