/*
 * Describes a division as received from the API, with Gson binding each field to its JSON key, and
 * converts it into the Division database entity. transformToDb copies values from the getters into
 * a Division.Builder. The hospital list is not passed to the builder, so hospitals are not part of
 * the converted entity. The remaining getters and setters only read and write fields.
 */
package com.pritazo.inspire.models.api.response.divisions;

import com.google.gson.annotations.SerializedName;
import com.pritazo.inspire.data.db.entities.Division;
import com.pritazo.inspire.models.api.response.hostpitals.HospitalResource;

import java.util.List;

public class DivisionResource {
  @SerializedName("description") private String description;

  @SerializedName("divisionNumber") private String divisionNumber;

  @SerializedName("hospital") private List<HospitalResource> hospital;

  /**
   * A boxed Long, so the id is null when the key is missing, unlike the int counters, which
   * default to 0. transformToDb passes this value through unchanged.
   */
  @SerializedName("id") private Long id;

  @SerializedName("imageUrl") private String imageUrl;

  /**
   * The getter is named isIsFavorited because the field name already starts with is. transformToDb
   * maps it to the builder's isFavourite.
   */
  @SerializedName("isFavorited") private boolean isFavorited;

  @SerializedName("name") private String name;

  @SerializedName("numberOfBadgesEarned") private int numberOfBadgesEarned;

  @SerializedName("numberOfRecognizedMoments") private int numberOfRecognizedMoments;

  @SerializedName("numberOfRegisteredNurses") private int numberOfRegisteredNurses;

  /**
   * Region is a list of strings rather than a single value; transformToDb gives the Division
   * builder this same list reference.
   */
  @SerializedName("region") private List<String> region;

  /**
   * Copies the name, division number, region, description, favourite flag, the three counters and
   * the image URL into a new Division. A null source throws NullPointerException at the first
   * getter call.
   */
  public static Division transformToDb(DivisionResource source) {
    return
        new Division.Builder().id(source.getId())
            .name(source.getName())
            .divisionNumber(source.getDivisionNumber())
            .region(source.getRegion())
            .description(source.getDescription())
            .isFavourite(source.isIsFavorited())
            .numberOfBadgesEarned(source.getNumberOfBadgesEarned())
            .numberOfRecognizedMoments(source.getNumberOfRecognizedMoments())
            .numberOfRegisteredNurses(source.getNumberOfRegisteredNurses())
            .imageUrl(source.getImageUrl())
            .build();
  }

  public String getDescription() {
    return description;
  }

  public String getDivisionNumber() {
    return divisionNumber;
  }

  public List<HospitalResource> getHospital() {
    return hospital;
  }

  public Long getId() {
    return id;
  }

  public String getImageUrl() {
    return imageUrl;
  }

  public String getName() {
    return name;
  }

  public int getNumberOfBadgesEarned() {
    return numberOfBadgesEarned;
  }

  public int getNumberOfRecognizedMoments() {
    return numberOfRecognizedMoments;
  }

  public int getNumberOfRegisteredNurses() {
    return numberOfRegisteredNurses;
  }

  public List<String> getRegion() {
    return region;
  }

  public boolean isIsFavorited() {
    return isFavorited;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public void setDivisionNumber(String divisionNumber) {
    this.divisionNumber = divisionNumber;
  }

  public void setHospital(List<HospitalResource> hospital) {
    this.hospital = hospital;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public void setImageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
  }

  public void setIsFavorited(boolean isFavorited) {
    this.isFavorited = isFavorited;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setNumberOfBadgesEarned(int numberOfBadgesEarned) {
    this.numberOfBadgesEarned = numberOfBadgesEarned;
  }

  public void setNumberOfRecognizedMoments(int numberOfRecognizedMoments) {
    this.numberOfRecognizedMoments = numberOfRecognizedMoments;
  }

  public void setNumberOfRegisteredNurses(int numberOfRegisteredNurses) {
    this.numberOfRegisteredNurses = numberOfRegisteredNurses;
  }

  public void setRegion(List<String> region) {
    this.region = region;
  }
}
