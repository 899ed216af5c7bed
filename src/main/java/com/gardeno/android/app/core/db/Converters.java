/*
 * Maps three enum types, EntityParticipant.Type, Message.Type and Offer.Type, to strings and back.
 * Each method delegates to the matching companion's toString or fromString, so the conversion
 * rules live with each enum rather than here.
 */
package com.gardeno.android.app.core.db;

public final class Converters {

  public final String participantTypeToString(EntityParticipant.Type value) {
    return EntityParticipant.Type.Companion.toString(value);
  }

  public final EntityParticipant.Type stringToParticipantType(String value) {
    return EntityParticipant.Type.Companion.fromString(value);
  }

  public final String messageTypeToString(Message.Type value) {
    return Message.Type.Companion.toString(value);
  }

  public final Message.Type stringToMessageType(String value) {
    return Message.Type.Companion.fromString(value);
  }

  public final String offerTypeToString(Offer.Type value) {
    return Offer.Type.Companion.toString(value);
  }

  public final Offer.Type stringToOfferType(String value) {
    return Offer.Type.Companion.fromString(value);
  }
}
