package com.torletro.clgpuimage;

public class CLHandARFilter$LiveObject3DModel
{
    /*
    1. Ambient is the color on an object when it's not in the light. What color do you want this object to be before you shine a light on it?
    2. The diffuse lighting component is what most people think of when they think of "color". It is the overall value of the color of the object. This is the color that's used for the object in direct light.
    3. The specular lighting component is the color of the "shine" on the object. Generally, you don't want this to be as bright as the diffuse color. The easiest way to achieve this is to make the specular color a grayscale color. This can be changed a ton by using different shading models to create a plastic, metal, shiny, matte look.
    */
    public float dissolve= 1.0f;
    /**
     * The lighting notes above describe ambient_data, diffuse_data and specular_data.
     */
    public float[] transmission_filter= new float[]{1f,1f,1f};

    // Variables for environment map
    public float environment_mode = 0;
    public float environment_intensity = 1.0f;
    public float environment_tile_x = 1.0f;
    public float environment_tile_y = 1.0f;

    /**
     * These stay null until Allocate runs, and IsValid reports false while any of them is null.
     */
    public float[] vertex_array;
    public float[] normal_array;
    public float[] texcoord_array;

    public CLHandARFilter$LiveObject3DMaterialData ambient_data;
    public CLHandARFilter$LiveObject3DMaterialData diffuse_data;
    public CLHandARFilter$LiveObject3DMaterialData specular_data;
    public CLHandARFilter$LiveObject3DMaterialData environment_data;

    /**
     * Expected lengths recorded by Allocate; IsValid compares them against the arrays, which may
     * be replaced by public assignment.
     */
    int vertex_array_size= 0;
    int normal_array_size= 0;
    int texcoord_array_size= 0;

    public CLHandARFilter$LiveObject3DModel() {
        vertex_array = null;
        normal_array = null;
        texcoord_array = null;

        // Defaults give a white diffuse color with black ambient, specular and environment colors,
        // and no textures.
        ambient_data = new CLHandARFilter$LiveObject3DMaterialData(new float[]{0,0,0});
        diffuse_data = new CLHandARFilter$LiveObject3DMaterialData(new float[]{1,1,1});
        specular_data =  new CLHandARFilter$LiveObject3DMaterialData(new float[]{0,0,0});
        environment_data =  new CLHandARFilter$LiveObject3DMaterialData(new float[]{0,0,0});
    }
    /**
     * Sizes count floats, not vertices; for example, 100 xyz vertices need a vertex_size of 300. A
     * negative size throws before any array is replaced, but after the recorded sizes have
     * changed.
     */
    public void Allocate(final int vertex_size, final int normal_size,final int texcoord_size) {
        vertex_array_size= vertex_size;
        normal_array_size= normal_size;
        texcoord_array_size= texcoord_size;
        vertex_array = new float[vertex_size];
        normal_array = new float[normal_size];
        texcoord_array = new float[texcoord_size];
    }
    public boolean IsUseAmbientTexture() {
        return ambient_data.IsUseTexture();
    }
    public boolean IsUseDiffuseTexture() {
        return diffuse_data.IsUseTexture();
    }
    public boolean IsUseEnvironmentTexture() {
        return environment_data.IsUseTexture();
    }
    public boolean IsUseSpecularTexture() {
        return specular_data.IsUseTexture();
    }
    /**
     * Arrays longer than the recorded sizes still count as valid; only shorter ones fail.
     */
    public boolean IsValid() {
        if(vertex_array!=null && normal_array!=null && texcoord_array!=null)
        {
            if(vertex_array.length < vertex_array_size)
                return false;
            if(normal_array.length < normal_array_size)
                return false;
            if(texcoord_array.length < texcoord_array_size)
                return false;
            return true;
        }
        return false;
    }
};
