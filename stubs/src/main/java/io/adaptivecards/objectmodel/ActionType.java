// Stand-in for the Adaptive Cards renderer (io.adaptivecards), written from the app's calls: action types and their JSON "type" names.
package io.adaptivecards.objectmodel;

public enum ActionType {
    Submit("Action.Submit"), ShowCard("Action.ShowCard"), OpenUrl("Action.OpenUrl"),
    /** Any other JSON type, kept as a plain BaseActionElement. */
    Unknown("Unknown");

    final String typeName;

    ActionType(String typeName) {
        this.typeName = typeName;
    }
}
